/*
 * Shared mutable static state: a current image position and an edit-mode flag.
 */
package com.jalteto.objects;

public class Global {
	
	public static int IMAGE_CURRENT_POSITION= 0;
	public static boolean editMode= false;
	public static final String AD_MOB_ID="ca-app-pub-0000000000000000/0000000000";

}
