/*
 * Checks the dashboard's rows and footer against real files, and checks that clearing one kind
 * through its row's button deletes only that kind. Rows 0, 1 and 2 are images, videos and profile
 * pictures, and child 3 is the total footer.
 */
package com.jalteto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalteto.objects.WhatsAppFile;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

public class DashboardTest extends AppFixture {

	private static final int MB = 1024 * 1024;

	@Test
	public void rowsShowEachKindsSizeAndClearingOneKindDeletesOnlyIt() throws Exception {
		File image = media(WhatsAppFile.IMAGE_PATH, "a.jpg", MB, 1);
		media(WhatsAppFile.IMAGE_PATH, "b.png", MB / 2, 2);
		File video = media(WhatsAppFile.VIDEO_PATH, "c.mp4", 2 * MB, 1);
		File profile = media(WhatsAppFile.PROFILE_PIC_PATH, "d.jpg", MB / 2, 1);
		HostActivity activity = open(0);
		ListView list = (ListView) screen(activity);
		// The images are 1 MB plus 0.5 MB.
		assertEquals("Size: 1.5 Mb", size(list, 0));
		assertEquals("Size: 2 Mb", size(list, 1));
		assertEquals("Size: 0.5 Mb", size(list, 2));
		assertEquals("Total: 4 Mb", ((TextView) list.getChildAt(3)).getText().toString());

		list.getChildAt(1).findViewById(R.id.imageViewClear).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("All videos will be deleted.", shadowOf(dialog).getMessage().toString());
		// Cancelling must leave the videos in place.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(video.exists());

		list.getChildAt(0).findViewById(R.id.imageViewClear).performClick();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("DELETE", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the delete before the labels are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(image.exists());
		assertTrue(video.exists() && profile.exists());
		assertEquals("Size: 0 B", size(list, 0));
		assertEquals("Size: 2 Mb", size(list, 1));
		// What remains is the 2 MB video and the 0.5 MB profile picture.
		assertEquals("Total: 2.5 Mb", ((TextView) list.getChildAt(3)).getText().toString());
	}

	private static String size(ListView list, int row) {
		View view = list.getChildAt(row);
		return ((TextView) view.findViewById(R.id.textSize)).getText().toString();
	}
}
