/*
 * Starts the activity the manifest marks as launcher and checks that it is the home screen, with
 * its three buttons laid out and wired. It then renders the home root into a PNG; native graphics
 * mode gives that picture real pixels.
 */
package com.galnovik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app starts from the manifest's launcher on its home screen. Run alone, this is the
 * README's start command: it writes the home screen's picture to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	@Test
	public void launcherStartsOnHomeScreen() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Resolved through the package manager, so a change to the manifest's launcher entry is
		// caught here.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

		assertEquals(MainActivity.class, home.getClass());
		// BaseActivity tracks the activity on top, and a freshly set-up home screen must be that
		// activity.
		assertTrue(home == BaseActivity.GetTopActivity());
		View root = home.findViewById(R.id.main_root_layout);
		assertNotNull(root.getBackground());
		for (int id : new int[] { R.id.home_draw_id, R.id.home_intro_id, R.id.home_album_id }) {
			View button = home.findViewById(id);
			// A width above 0 proves the button went through layout, not only inflation.
			assertTrue(button.isShown() && button.getWidth() > 0 && button.hasOnClickListeners());
		}

		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// The path is relative to the working directory, and the target folder must already exist
		// or the stream throws.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
