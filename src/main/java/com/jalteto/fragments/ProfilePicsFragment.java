/*
 * Reuses the image grid, edit mode and slide show for profile pictures. Its own static imageFiles
 * hides ImageFragment's, and the "profilepics" extra lets the slide show pick this list.
 */
package com.jalteto.fragments;

import com.jalteto.objects.WhatsAppFile;

import java.util.ArrayList;

public class ProfilePicsFragment extends ImageFragment {

	public static ArrayList<WhatsAppFile> imageFiles;

	@Override
	protected ArrayList<WhatsAppFile> loadFiles() {

		imageFiles = sorted(WhatsAppFile.getWhatsAppProfilePics());
		return imageFiles;
	}

	@Override
	protected String getIntentType() {

		return "profilepics";
	}
}
