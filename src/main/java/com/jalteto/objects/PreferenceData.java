/*
 * Static helpers that read and write typed values in one private SharedPreferences file, named by
 * PREFS_SETTINGS and keyed by the KEY_ constants. Each setter opens that file, edits one key and
 * commits. Each getter reads one key and falls back to a fixed default. A key should always be
 * written and read through the same typed pair, because SharedPreferences throws
 * ClassCastException when a stored value's type does not match the getter used.
 */
package com.jalteto.objects;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceData {

  /**
   * Every method here opens this same file, so all keys share one namespace and must not collide.
   */
  public static final String PREFS_SETTINGS="SettingsPreference";
	
  //Keys..
  public static final String KEY_IMAGE_ENABLED = "ImageEnabled";
  public static final String KEY_VIDEO_ENABLED= "VideoEnabled";
  public static final String KEY_NORMAL_CLEAN_ENABLED= "NormalCleanUp";
  public static final String KEY_ADVANCED_CLEAN_ENABLED= "AdvancedCleanUp";
  public static final String KEY_ALL_CLEAN_SIZE= "AllCleanSize";
  public static final String KEY_VIDEO_CLEAN_SIZE= "VideoCleanSize";
  public static final String KEY_IMAGE_CLEAN_SIZE= "ImageCleanSize";
  public static final String KEY_ADVANCED_AUTO_DELETE= "AdvancedAutoDelete";
  public static final String KEY_DAY_INTERVAL= "DayInterval";
  public static final String KEY_USER_REGISTERED="UserRegistered";
  public static final String KEY_LAUNCH_DAY = "launchDay";
  public static final String KEY_LAUNCH_COUNT = "launchCount";
    public static final String KEY_DONT_RATE = "dontRate";

  //SettingPreferences
  public static void setStringPref(String prefKey,Context mContext,String value){
 	 // commit() writes synchronously, so the value is on disk before the method returns; its
 	 // boolean success result is ignored.
 	 SharedPreferences settings = mContext.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE); 
	 SharedPreferences.Editor editor = settings.edit();
	 editor.putString(prefKey, value);
	 editor.commit();
  }
  
  public static String getStringPref(String prefKey,Context mContext){
	  SharedPreferences settings = mContext.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
	  // An absent key yields the empty string, so an unset key and a stored empty value read the
	  // same.
	  return settings.getString(prefKey, "");	 
  }
  
  public static void setIntPref(String prefKey,Context mContext,int value){
	  SharedPreferences settings = mContext.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE); 
		 SharedPreferences.Editor editor = settings.edit();
		 editor.putInt(prefKey, value);
		 editor.commit();
  }
  
 public static int getIntPref(String prefKey,Context mContext){
	SharedPreferences settings = mContext.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
	// An unset key reads as 0, indistinguishable from a stored 0.
	return settings.getInt(prefKey, 0);
}
 
 public static void setLongPref(String prefKey, Context mContext, long value){    	
     SharedPreferences settings = mContext.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
     SharedPreferences.Editor editor = settings.edit();
     editor.putLong(prefKey, value);
     editor.commit();
}

 public static long getLongPref(String prefKey, Context mContext){    	
     SharedPreferences settings = mContext.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
     // An unset key reads as 0L, so a caller cannot tell a missing timestamp or count from a
     // stored zero.
     return settings.getLong(prefKey,0);
}

 public static void setBoolPref(String prefKey,Context mContext,boolean value){
	 SharedPreferences settings = mContext.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE); 
	 SharedPreferences.Editor editor = settings.edit();
	 editor.putBoolean(prefKey, value);
	 editor.commit();
 }
 
 public static boolean getBoolPref(String prefKey,Context mContext){	 
	 SharedPreferences settings = mContext.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
	 // Unset flags read as false, so every option kept under a boolean key stays off until a
	 // setter stores true.
	 return settings.getBoolean(prefKey, false);	 
 }

}
