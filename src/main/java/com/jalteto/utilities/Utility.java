/*
 * Static helpers: isOnline reads the active network, and GalleryRefresh broadcasts a media-scan
 * request for WhatsAppFile.WHATSAPP_DIRECTORY.
 */
package com.jalteto.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.jalteto.objects.WhatsAppFile;

import java.io.File;

public class Utility {

	public static boolean isOnline(Context context) {

		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when no network is active, which counts as offline.
		return info != null && info.isConnected();
	}

	/** Asks the media scanner to read the media folder again after files were deleted. */
	public static void GalleryRefresh(Context context) {

		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.fromFile(new File(WhatsAppFile.WHATSAPP_DIRECTORY))));
	}
}
