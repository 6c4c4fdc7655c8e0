/*
 * Starts whatever activity the package's launch intent names and renders its whole window into a
 * PNG file, so the first screen can be looked at outside a device.
 */
package com.ralderel.animalface;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does, under Robolectric, and writes what its
 * first screen shows to target/home-screen.png. Run with -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class name comes from the manifest's launcher entry, so this follows a change of
		// start activity without edits here.
		Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(start, launch).setup().get();

		View screen = activity.getWindow().getDecorView();
		// setup has taken the activity through layout, so the decor view has a size to build the
		// bitmap from.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// This is a relative path, resolved against the directory the tests run in.
		File png = new File("target/home-screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			assertTrue(shot.compress(Bitmap.CompressFormat.PNG, 100, out));
		}
		System.out.println("Home screen: " + png);
	}
}
