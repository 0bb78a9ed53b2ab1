/*
 * Checks the image and profile picture grids: newest-first order, a tap opening the slide show at
 * that cell over the matching list, and edit mode's select all, cancel and delete.
 */
package com.jalteto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.android.gms.ads.AdView;
import com.jalteto.fragments.ImageFragment;
import com.jalteto.objects.WhatsAppFile;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class ImagesTest extends AppFixture {

	private File[] images() throws Exception {
		// Modified 30, 1 and 10 minutes ago, so the grid order is new.png, mid.gif, old.jpg.
		return new File[] { media(WhatsAppFile.IMAGE_PATH, "old.jpg", 10, 30),
				media(WhatsAppFile.IMAGE_PATH, "new.png", 10, 1),
				media(WhatsAppFile.IMAGE_PATH, "mid.gif", 10, 10) };
	}

	/** Taps a cell and opens the slide show that the tap asks for. */
	private static ImagesSlideShowActivity tap(HostActivity activity, GridView grid, int position) {
		// The tap only records a started intent, since Robolectric does not launch it, so the
		// slide show is built from that intent by hand.
		grid.performItemClick(grid.getChildAt(position), position, position);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return Robolectric.buildActivity(ImagesSlideShowActivity.class, intent).setup().get();
	}

	@Test
	public void gridShowsNewestFirstAndATapOpensTheSlideShowThere() throws Exception {
		images();
		HostActivity activity = open(1);
		GridView grid = (GridView) screen(activity);
		assertEquals(3, grid.getCount());
		assertEquals("new.png", ImageFragment.imageFiles.get(0).getName());
		assertEquals("mid.gif", ImageFragment.imageFiles.get(1).getName());

		ImagesSlideShowActivity slideShow = tap(activity, grid, 1);
		ViewPager pager = (ViewPager) slideShow.findViewById(R.id.view_pager);
		assertEquals(3, pager.getAdapter().getCount());
		// The pager opens at the tapped position and pages over all three images.
		assertEquals(1, pager.getCurrentItem());
		ViewGroup ad = (ViewGroup) slideShow.findViewById(R.id.layout_ad);
		// The ad container's first child must be an AdView.
		assertTrue(ad.getChildAt(0) instanceof AdView);
		shadowOf(slideShow).clickMenuItem(android.R.id.home);
		assertTrue(slideShow.isFinishing());
	}

	@Test
	public void editModeDeletesOnlyThePickedImages() throws Exception {
		File[] files = images();
		HostActivity activity = open(1);
		GridView grid = (GridView) screen(activity);
		// Calls the listener directly, which starts edit mode and picks new.png.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
		shadowOf(activity).clickMenuItem(R.id.action_select_all);
		// Cancel must clear the marks that select all put on every image.
		shadowOf(activity).clickMenuItem(R.id.action_cancel);
		for (WhatsAppFile file : ImageFragment.imageFiles)
			assertFalse(file.isSelected());

		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
		// Second round: the long press picks new.png and the tap at 2 adds old.jpg.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		shadowOf(activity).clickMenuItem(R.id.action_delete);
		// Deletion runs in the adapter's background task, so the test waits for the grid to
		// shrink.
		settle(() -> grid.getCount() == 1);
		assertEquals(1, grid.getCount());
		assertEquals("mid.gif", ImageFragment.imageFiles.get(0).getName());
		// files[0] is old.jpg and files[1] is new.png; mid.gif alone remains.
		assertFalse(files[1].exists() || files[0].exists());
		assertTrue(files[2].exists());
	}

	@Test
	public void profilePicturesOpenTheSlideShowOverTheirOwnList() throws Exception {
		images();
		media(WhatsAppFile.PROFILE_PIC_PATH, "p1.jpg", 10, 1);
		media(WhatsAppFile.PROFILE_PIC_PATH, "p2.jpg", 10, 2);
		HostActivity activity = open(3);
		GridView grid = (GridView) screen(activity);
		// Only the two profile pictures are listed, not the three images.
		assertEquals(2, grid.getCount());
		ViewPager pager = (ViewPager) tap(activity, grid, 0).findViewById(R.id.view_pager);
		// The "profilepics" extra makes the slide show page over the profile list.
		assertEquals(2, pager.getAdapter().getCount());
	}
}
