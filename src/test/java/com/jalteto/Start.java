/*
 * A runner rather than a check: it stages optional media, starts whatever activity the manifest
 * names as launcher and dumps the result. One second of fake time runs the work the activity posts
 * before the view tree is read and drawn.
 */
package com.jalteto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app on Robolectric, which stands in for the device: copies -Dmedia=DIR (holding
 * viber/media/...) onto the external storage, opens the launcher activity, prints the text of its
 * views (the closed drawer's too) and saves target/screen.png. Kept out of the test suite: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		String media = System.getProperty("media");
		// Without -Dmedia, the app starts on whatever the external storage already holds.
		if (media != null)
			FileUtils.copyDirectory(new File(media), Environment.getExternalStorageDirectory());
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher class is read from the resolved intent rather than named, so the runner
		// follows the manifest.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		View screen = activity.getWindow().getDecorView();
		print(screen);
		// Drawn at the decor view's laid-out size; the NATIVE graphics mode is what makes the
		// drawn pixels real.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative, so the file lands under the working directory.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void print(View view) {
		// Only GONE subtrees are skipped; views that are hidden but not GONE, such as the closed
		// drawer, still print.
		if (view.getVisibility() == View.GONE)
			return;
		if (view instanceof TextView && ((TextView) view).length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
