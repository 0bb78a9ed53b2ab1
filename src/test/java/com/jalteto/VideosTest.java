/*
 * Checks the video list against real files. Only the three video files are listed, newest first,
 * with name and size. A thumbnail appears where a frame can be read, and a long press followed by
 * delete removes just that video.
 */
package com.jalteto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalteto.objects.WhatsAppFile;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

public class VideosTest extends AppFixture {

	private File[] videos() throws Exception {
		// A text file in the video folder that the list must leave out, as the count of 3 checks.
		media(WhatsAppFile.VIDEO_PATH, "notes.txt", 10, 0);
		return new File[] { media(WhatsAppFile.VIDEO_PATH, "new.mp4", 2048, 1),
				media(WhatsAppFile.VIDEO_PATH, "mid.3gp", 10, 5),
				media(WhatsAppFile.VIDEO_PATH, "old.mkv", 10, 9) };
	}

	private static String text(ListView list, int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsNameSizeAndAReadableFrameAsThumbnail() throws Exception {
		String path = videos()[1].getAbsolutePath();
		Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		// Describes mid.3gp as a 64 by 48, one-second video with a frame at 500,000 microseconds,
		// half way in, so the thumbnail maker can read a frame.
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
		ShadowMediaMetadataRetriever.addFrame(path, 500000, frame);
		ListView list = (ListView) screen(open(2));
		assertEquals(3, list.getCount());
		assertEquals("new.mp4", text(list, 0, R.id.textview_title));
		// 2048 bytes show as 2 Kb.
		assertEquals("2 Kb", text(list, 0, R.id.textview_size));
		assertEquals("old.mkv", text(list, 2, R.id.textview_title));
		// The thumbnail is made on a background thread, so this waits until row 1, mid.3gp, shows
		// the 64-pixel-wide frame.
		settle(() -> width(list, 1) == 64);
		assertEquals(64, width(list, 1));
		assertEquals(48, width(list, 0)); // the placeholder stays where no frame can be read
	}

	private static int width(ListView list, int row) {
		ImageView thumb = (ImageView) list.getChildAt(row).findViewById(R.id.image_thumb);
		return ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void editModeDeletesThePickedVideo() throws Exception {
		File[] files = videos();
		HostActivity activity = open(2);
		ListView list = (ListView) screen(activity);
		// The long press alone picks mid.3gp, so delete can follow without a tap.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
		shadowOf(activity).clickMenuItem(R.id.action_delete);
		settle(() -> list.getCount() == 2);
		assertEquals(2, list.getCount());
		assertFalse(files[1].exists());
		// new.mp4 and old.mkv remain.
		assertTrue(files[0].exists() && files[2].exists());
	}
}
