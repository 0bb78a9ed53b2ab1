/*
 * Checks HostActivity from its launch intent onward: the drawer's entries, switching to the video
 * screen with its title and highlight, the home button opening the drawer, and the clean-up
 * entry's dialog with its cancel and its delete.
 */
package com.jalteto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalteto.fragments.VideoFragment;
import com.jalteto.objects.WhatsAppFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class HostActivityTest extends AppFixture {

	@Test
	public void launcherOpensOnTheDashboardAndTheDrawerSwitchesScreens() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.jalteto");
		// Built with the package's launch intent, the way a launcher would start it.
		HostActivity activity = Robolectric.buildActivity(HostActivity.class, launch).setup().get();
		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		assertEquals(5, drawer.getCount());
		assertEquals("Profile pictures", ((TextView) drawer.getChildAt(3).findViewById(R.id.text_drawer_item)).getText());
		assertEquals(0, HostActivity.menuPosition);
		assertEquals("Dashboard", activity.getTitle());

		shadowOf(drawer).performItemClick(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof VideoFragment);
		assertEquals("Videos", activity.getTitle());
		int videoColour = activity.getResources().getColor(R.color.drawer_video);
		// DrawerAdapter colours the chosen row from menuPosition and leaves the others white.
		assertEquals(videoColour, ((ColorDrawable) drawer.getChildAt(2).getBackground()).getColor());
		assertEquals(0xFFFFFFFF, ((ColorDrawable) drawer.getChildAt(0).getBackground()).getColor());

		DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		// Home reaches HostActivity.onOptionsItemSelected, which opens the closed drawer.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		// The drawer opens by animation; drawing the window each round lets the animation advance
		// until isDrawerOpen turns true.
		settle(() -> {
			activity.getWindow().getDecorView().draw(canvas);
			return drawerLayout.isDrawerOpen(drawer);
		});
		assertTrue(drawerLayout.isDrawerOpen(drawer));
	}

	@Test
	public void cleanUpAsksThenEmptiesTheFolderAndTheDashboardShowsNothingLeft() throws Exception {
		File image = media(WhatsAppFile.IMAGE_PATH, "a.jpg", 2048, 1);
		media(WhatsAppFile.VIDEO_PATH, "b.mp4", 2048, 1);
		media(WhatsAppFile.PROFILE_PIC_PATH, "c.jpg", 2048, 1);
		// Entry 4 only shows the dialog; pressing Cancel in it must leave the files alone.
		HostActivity activity = open(4);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(image.exists());

		shadowOf((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(4);
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Every file in the media folder will be deleted.", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The folder itself stays, but nothing is left in it.
		assertArrayEquals(new String[0], new File(WhatsAppFile.WHATSAPP_DIRECTORY).list());
		assertEquals("Cleaned up", ShadowToast.getTextOfLatestToast());
		// The delete button called selectItem(0), so the dashboard is back and every kind shows
		// zero.
		ListView dashboard = (ListView) screen(activity);
		for (int row = 0; row < 3; row++)
			assertEquals("Size: 0 B", ((TextView) dashboard.getChildAt(row).findViewById(R.id.textSize)).getText().toString());
	}
}
