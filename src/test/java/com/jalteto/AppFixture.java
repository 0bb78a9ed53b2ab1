/*
 * Base of the Robolectric tests. Each test starts with the media folder gone and edit mode off,
 * then builds its own files with media, opens a screen with open and reaches its view with screen.
 * settle waits for work that runs on background threads.
 */
package com.jalteto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalteto.objects.Global;
import com.jalteto.objects.WhatsAppFile;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts each test on an empty media folder; the app's paths are fixed when WhatsAppFile loads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFixture {

	@Before
	public void emptyMediaFolder() {
		FileUtils.deleteQuietly(new File(WhatsAppFile.WHATSAPP_DIRECTORY));
		// Global.editMode is static and would otherwise carry over from the previous test.
		Global.editMode = false;
	}

	/** A file of the given size in dir, modified the given minutes ago. */
	static File media(String dir, String name, int size, int minutesAgo) throws IOException {
		File file = new File(dir, name);
		FileUtils.writeByteArrayToFile(file, new byte[size]);
		// The modification time drives the newest-first order; the long constant keeps the product
		// from overflowing int, so 30 minutes gives 1,800,000 ms.
		file.setLastModified(System.currentTimeMillis() - minutesAgo * 60000L);
		return file;
	}

	/** Moves the fake clock, with a little real time for background threads, until done. */
	static void settle(BooleanSupplier done) throws InterruptedException {
		// At most 300 rounds of 20 ms fake time and 10 ms real time, about 3 s of real time; it
		// returns quietly if done never turns true, so callers assert afterwards.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(10);
		}
	}

	/** The launcher activity with the given drawer entry chosen. */
	static HostActivity open(int entry) {
		HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		shadowOf(drawer).performItemClick(entry);
		// Runs the fragment transaction committed by selectItem, so the screen exists when open
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** The view of the screen that the drawer entry shows, inside the support library's frame. */
	static View screen(HostActivity activity) {
		ViewGroup frame = (ViewGroup) activity.findViewById(R.id.content_frame);
		return ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
	}
}
