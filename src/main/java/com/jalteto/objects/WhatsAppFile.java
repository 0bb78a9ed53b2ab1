/*
 * Wraps a file path and provides static scans, size totals and deletions over media folders under
 * the external-storage "viber" directory. The listing methods call getFilesFromDir, which filters
 * a folder by file-name extension through isDesiredFile, and wrap each match in an instance.
 * deleteFiles, deleteOldestFile and the size helpers then work from those lists by reopening each
 * path as a File. An instance also serves as a Comparator that orders files by last-modified time,
 * newest first, and deleteOldestFile relies on that order.
 */
package com.jalteto.objects;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FilenameFilter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

public class WhatsAppFile implements Comparator<WhatsAppFile>{

	/**
	 * Path as given to the constructor; name, extension and size are all derived from it on
	 * demand.
	 */
	private String mLocation;
	/**
	 * Kept only in memory; every new instance starts unselected.
	 */
	private boolean isSelected=false;

	/**
	 * Type codes accepted by deleteFiles and getFilesFromDir; isDesiredFile filters only for IMAGE
	 * and VIDEO.
	 */
	public static final int IMAGE = 1;
	public static final int VIDEO = 3;
	public static final int PROFILE_PICS = 4;

	/**
	 * Resolved once when the class loads, so the three folder paths below are fixed for the life
	 * of the process.
	 */
	public static final String WHATSAPP_DIRECTORY = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/viber/";

	public static final String IMAGE_PATH = WHATSAPP_DIRECTORY + "media/" + "Viber Images";
	public static final String VIDEO_PATH = WHATSAPP_DIRECTORY + "media/" + "Viber Videos";
	public static final String PROFILE_PIC_PATH = WHATSAPP_DIRECTORY + "media/" + "User photos";

	public WhatsAppFile(String location){
		mLocation = location;
	}

	public String getName(){
		// Text after the last '/', e.g. "/a/b/pic.jpg" gives "pic.jpg"; a path with no '/' is
		// returned whole, since lastIndexOf gives -1 and the start becomes 0.
		return mLocation.substring(mLocation.lastIndexOf("/")+1, mLocation.length());
	}

	public String getSize(){

		// A missing file reports "0 B" rather than failing.
		String size = "0 B";
		File file = new File(mLocation);

		if(file.exists()){

			float f = file.length();

			DecimalFormat df = new DecimalFormat();
			df.setMaximumFractionDigits(2);

			// The comparisons are strict, so exactly 1024 bytes stays in bytes and 1,572,864 bytes
			// becomes "1.5 Mb". The default-locale DecimalFormat keeps up to two decimals and may
			// add grouping separators.
			if (f > (1024 *1024)) {
				size = df.format(f / (1024 * 1024)) + " Mb";
			}else if (f > 1024) {
				size = df.format(f / 1024) + " Kb";		
			} else {
				size = df.format(f) + " B";
			}
		}
		return size;
	}

	/** Deletes all Viber files of the given type. */
	public static void deleteFiles(int type){

		ArrayList<WhatsAppFile> whatsAppFiles = new ArrayList<>();

		if(type == IMAGE) {
			whatsAppFiles = getWhatsAppImages();
		} else if(type == VIDEO) {
			whatsAppFiles = getWhatsAppVideos();
		} else if(type == PROFILE_PICS) {
			whatsAppFiles = getWhatsAppProfilePics();
		}

		// The list is null when listing threw or, for profile pictures, when nothing matched. An
		// unknown type code leaves it empty, so nothing is deleted.
		if((whatsAppFiles != null) && (whatsAppFiles.size() > 0)) {

			for(WhatsAppFile waFile : whatsAppFiles){

				File file = new File(waFile.getLocation());
				if(file.exists()){
					// The delete result is not checked, so a file that cannot be removed is
					// skipped without notice.
					file.delete();
				}
			}
		}
	}

	/** Deletes all Viber files. */
	public static boolean clearWhatsAppDir(){

		boolean isDeleted = true;
		File waDir = new File(WhatsAppFile.WHATSAPP_DIRECTORY);

		try {		
			// Removes everything inside the folder, subfolders included, but keeps the folder
			// itself; a missing folder or any failed deletion throws, and the method then returns
			// false.
			FileUtils.cleanDirectory(waDir);
		} catch (Exception e) {
			isDeleted = false;
		}

		return isDeleted;
	}

	/** Returns all Viber Images from Sd. card.  **/
	public static ArrayList<WhatsAppFile> getWhatsAppImages(){

		ArrayList<WhatsAppFile> whatsAppFiles = new ArrayList<WhatsAppFile>();

		try {
			File[] files = getFilesFromDir(WhatsAppFile.IMAGE_PATH, IMAGE);

			// listFiles returns null when the folder is missing or unreadable, which here yields
			// an empty list, whereas an exception yields null.
			if((files != null) && (files.length > 0)){

				for(File file : files){
					WhatsAppFile whatsAppFile = new WhatsAppFile(file.getAbsolutePath());
					whatsAppFiles.add(whatsAppFile);
				}

			}

		} catch (Exception e) {
			whatsAppFiles = null;
		}

		return whatsAppFiles;
	}


	/** Returns all Viber Videos from Sd. card.  **/
	public static ArrayList<WhatsAppFile> getWhatsAppVideos(){

		ArrayList<WhatsAppFile> whatsAppFiles = new ArrayList<WhatsAppFile>();

		try {
			File[] files = getFilesFromDir(WhatsAppFile.VIDEO_PATH, VIDEO);

			if((files != null) && (files.length > 0)){

				for(File file : files){
					WhatsAppFile whatsAppFile = new WhatsAppFile(file.getAbsolutePath());
					whatsAppFiles.add(whatsAppFile);
				}

			}

		} catch (Exception e) {
			whatsAppFiles = null;
		}

		return whatsAppFiles;
	}

	public static ArrayList<WhatsAppFile> getWhatsAppProfilePics(){

		// Unlike the image and video listings, this starts as null and stays null when the folder
		// has no matching files.
		ArrayList<WhatsAppFile> whatsAppFiles = null;

		try {
			// Filtered with IMAGE because isDesiredFile accepts nothing for PROFILE_PICS.
			File[] files = getFilesFromDir(WhatsAppFile.PROFILE_PIC_PATH, IMAGE);

			if((files != null) && (files.length > 0)){

				whatsAppFiles = new ArrayList<WhatsAppFile>();
				for(File file : files){
					WhatsAppFile whatsAppFile = new WhatsAppFile(file.getAbsolutePath());
					whatsAppFiles.add(whatsAppFile);
				}
			} 

		} catch (Exception e) {
			whatsAppFiles = null;
		}

		return whatsAppFiles;
	}

	/** Returns all Viber files from given directory. */
	private static File[] getFilesFromDir(String path, final int type){

		File dir = new File(path);        

		FilenameFilter filter = new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				// Only the entry name is tested, not whether the entry is a regular file.
				return isDesiredFile(filename, type);
			}
		};

		File[] files = dir.listFiles(filter);
		return files;
	}

	/** Checks whether the given file is desired or not. */
	private static boolean isDesiredFile(String fileName, int type){

		boolean isDesiredFile = false;

		switch (type) {
		case IMAGE:
			isDesiredFile = isImageFile(fileName);
			break;
		case VIDEO:
			isDesiredFile = isVideoFile(fileName);
			break;
		// Any other type, PROFILE_PICS included, accepts no file.
		default:
			break;
		}

		return isDesiredFile;
	}

	public static boolean isImageFile(String fileName){

		// Lowercasing with Locale.ENGLISH keeps the suffix test independent of the device locale,
		// so "PIC.GIF" matches ".gif" everywhere.
		String name = fileName.toLowerCase(Locale.ENGLISH);
		boolean isImageFile = (name.endsWith(".jpg") || 
				name.endsWith(".png")  || 
				name.endsWith(".jpeg") || 
				name.endsWith(".gif")  || 
				name.endsWith(".bmp")  || 
				name.endsWith(".webp")) ;
		return isImageFile;
	}
	public static boolean isAudioFile(String fileName) {
		String name = fileName.toLowerCase(Locale.ENGLISH);
		// Overlaps isVideoFile on .mkv, .3gp and .ts, so such names test true for both.
		boolean isAudioFile = (name.endsWith(".aac") || name.endsWith(".m4a")
				|| name.endsWith(".mp3") || name.endsWith(".ogg")
				|| name.endsWith(".rtttl") || name.endsWith(".rtx")
				|| name.endsWith(".ota") || name.endsWith(".imy")
				|| name.endsWith(".mkv") || name.endsWith(".wav")
				|| name.endsWith(".mid") || name.endsWith(".xmf")
				|| name.endsWith(".mxmf") || name.endsWith(".flac") || name.endsWith(".3gp")|| name.endsWith(".ts"));
		return isAudioFile;
	}

	public static boolean isVideoFile(String fileName){

		String name = fileName.toLowerCase(Locale.ENGLISH);
		boolean isVideoFile = name.endsWith(".mp4") || 
				name.endsWith(".avi") || 
				name.endsWith(".3gp") || 
				name.endsWith(".ts") || 
				name.endsWith(".webm") || 
				name.endsWith(".mkv") || 
				name.endsWith(".flv");
		return isVideoFile;
	}

	public static boolean isDatabaseFile(String fileName){

		String name = fileName.toLowerCase(Locale.ENGLISH);
		// Only the compound suffix matches, so "chat.db" alone is not treated as a database file.
		boolean isDatabaseFile = name.endsWith(".db.crypt") ;
		return isDatabaseFile;
	}

	public static ArrayList<WhatsAppFile> getAllWhatsAppMedias(){
		// Videos are appended to the image list itself, so the result lists images first, then
		// videos.
		ArrayList<WhatsAppFile> whatsAppFiles = getWhatsAppImages();
		ArrayList<WhatsAppFile> videoFiles = getWhatsAppVideos();

		if(videoFiles != null && videoFiles.size() > 0){

			for(int i = 0; i<videoFiles.size(); i++){
				whatsAppFiles.add(videoFiles.get(i));
			}

			return whatsAppFiles;
		}else{
			return whatsAppFiles;
		}
	}

	public String getLocation(){
		return mLocation;
	}

	public String getExtension(){
		// The text after the last '.' of the file name; a name without one has none.
		String name = getName();
		return name.lastIndexOf(".") < 0 ? "" : name.substring(name.lastIndexOf(".")+1, name.length());
	}
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * Sums the lengths of files that still exist and converts the total to megabytes rounded to
	 * two decimals. For example, 1,500,000 bytes gives 1.4305…, which formats as "1.43" and parses
	 * to 1.43. A null or empty list, or a zero total, returns 0.0.
	 */
	public static double getFilesSizeInMB(ArrayList<WhatsAppFile> fileArrayList) {

		long totalSize = 0;
		if (fileArrayList != null && fileArrayList.size() > 0) {
			for (int j = 0; j < fileArrayList.size(); j++) {

				File file = new File(fileArrayList.get(j).getLocation());

				if (file.exists()) {
					totalSize = totalSize + file.length();
				}
			}
			if (totalSize > 0) {

				// English symbols so that the formatted value can be parsed back
				DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
				return Double.parseDouble(df.format((float) totalSize
						/ (1024 * 1024)));
			} else {
				return 0.0;
			}
		} else {
			return 0.0;
		}
	}

	//To get present Size of selected files in an array list
		public static String getFileSize(ArrayList<WhatsAppFile> selectedFiles){
		      // Returns the total size of existing files in megabytes as a string without a unit,
		      // or "0" when the list is null or empty or holds no bytes. Formatting follows the
		      // default locale, so 2,621,440 bytes gives "2.5" or "2,5".
		      long finalSize=0;

		String size="0";			
		
		if (selectedFiles != null && selectedFiles.size() > 0) 
		{

			for( int j = 0; j<selectedFiles.size();j++)
			{
				
			   File file = new File(selectedFiles.get(j).getLocation());
			   
			   
	           if(file.exists())
	           {
		             
		        	finalSize=finalSize+file.length();
	             }
			  }
		
			
		
			if(finalSize>0)
			{

				DecimalFormat df = new DecimalFormat();
				df.setMaximumFractionDigits(2);

				size = df.format((float)finalSize / (1024 * 1024));
			}
		
			

		}
		return size;
	}

  public static void deleteOldestFile(String path) {

	  // Only the image and video folder paths are recognized; any other path leaves the list null
	  // and deletes nothing.
	  ArrayList<WhatsAppFile> fileArrayList = null;
	  
	  if(path.equals(WhatsAppFile.IMAGE_PATH))
		  fileArrayList = WhatsAppFile.getWhatsAppImages();
	  else if(path.equals(WhatsAppFile.VIDEO_PATH))
		  fileArrayList = WhatsAppFile.getWhatsAppVideos();
	  
	  // The new instance serves only as the Comparator; compare never reads that instance's own
	  // path.
	  if(fileArrayList!= null && fileArrayList.size()>0)
	  {
		 // Sorted newest first, so the last entry is the oldest file.
		 Collections.sort(fileArrayList, new WhatsAppFile(path));
		 File file = new File(fileArrayList.get(fileArrayList.size()-1).getLocation());
		 if(file.exists())
		 {
			 // Logged at error level just before deletion; the delete result is not checked.
			 Log.e("DeleteFile", "First file Name : "+file.getName()+" Date : "+ new Date(file.lastModified()).toString());
			 file.delete();
		 }
		  
	  }
	
}
  
	/**
	 * Works like getFileSize but appends " Mb" and reports "0 B" when nothing is counted; e.g.
	 * 3,145,728 bytes gives "3 Mb".
	 */
	public static String getTotalFileSize (ArrayList<WhatsAppFile> fileArrayList ){
		
        long finalTotalSize = 0;
	
		String size = "0 B";	
		
		if (fileArrayList != null && fileArrayList.size() > 0) 
		{

			for( int j = 0; j < fileArrayList.size();j++)
			{
				
			   File file = new File(fileArrayList.get(j).getLocation());
			   
	           if(file.exists())
	           {
		             
		        	finalTotalSize = finalTotalSize + file.length();
	             }
			  }

			if(finalTotalSize>0)
			{

				DecimalFormat df = new DecimalFormat();
				df.setMaximumFractionDigits(2);

				size = df.format((float)finalTotalSize / (1024 * 1024)) + " Mb";
			}
		}
		return size;
	}

	/**
	 * Orders by last-modified time, descending, so newer files sort first; a missing file reports
	 * 0 and so sorts last. Ties return 0, and Collections.sort keeps tied files in their listing
	 * order because it is stable.
	 */
	@Override
	public int compare(WhatsAppFile f1, WhatsAppFile f2) {
		File file1 = new File(f1.getLocation());
		File file2 = new File(f2.getLocation());
		if(file1.lastModified() > file2.lastModified()){
			return -1;
		} else if(file1.lastModified() < file2.lastModified()){
			return 1;
		} else{
			return 0;
		}
	}
}
