package com.ralderel.animalface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.ralderel.animalface.view.GridAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Steps of the app that the tests share: pick a photo, crop it, save and share. */
final class Flow {
	/**
	 * Every pixel of a test photo. blend mixes animal colours over this grey.
	 */
	static final int PHOTO = Color.rgb(128, 128, 128);

	/**
	 * Writes a solid PHOTO-coloured PNG to the cache folder and returns a file uri that the
	 * content resolver can open.
	 */
	static Uri photo(int width, int height) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(PHOTO);
		File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file);
	}

	/** Picks the photo for a home screen entry; returns what the home screen started then. */
	static Intent pick(int entry, Uri photo) {
		// A fresh home screen for every pick.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(entry).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Stands in for the gallery's answer. The home screen receives it with the entry's request
		// code.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		return shadowOf(main).getNextStartedActivity();
	}

	/** Accepts the crop screen that the intent opens; returns the mode screen that it started. */
	static Intent accept(Intent crop) {
		FaceCropActivity activity = Robolectric.buildActivity(FaceCropActivity.class, crop).setup().get();
		activity.findViewById(R.id.layout_accept).performClick();
		// Accepting the crop does its work on AsyncTask, so that work must run before the next
		// screen is checked.
		finishTasks();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Opens a mode's screen from the home screen with a grey photo. */
	static <T extends Activity> T open(int entry, Class<T> mode) throws Exception {
		// A portrait 640x940 photo.
		Intent started = accept(pick(entry, photo(640, 940)));
		assertEquals(mode.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(mode, started).setup().get();
	}

	static void finishTasks() {
		// SERIAL_EXECUTOR runs tasks in order, so once this barrier completes, every task queued
		// before it has finished. Idling the main looper then runs their onPostExecute. The 10
		// second limit turns a hang into a failure.
		FutureTask<Void> barrier = new FutureTask<>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(barrier);
		try {
			barrier.get(10, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the screen lay out and draw what the last click changed, as a person waits to see it. */
	static void settle() {
		// idleFor also runs messages posted with a delay of up to one second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Clicks save; returns the one picture written to AnimalFace, and removes it. */
	static Bitmap save(Activity activity, int save) {
		settle();
		activity.findViewById(save).performClick();
		finishTasks();
		assertEquals("Picture Is Saved!", ShadowToast.getTextOfLatestToast());
		// The AnimalFace folder must hold exactly one file. Deleting it keeps the next save
		// countable.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "AnimalFace").listFiles();
		assertEquals(1, saved.length);
		Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
		assertTrue(saved[0].delete());
		return picture;
	}

	/** Clicks share; checks that the picture was written and sent to the share chooser, then removes it. */
	static void share(Activity activity, int share) {
		settle();
		activity.findViewById(share).performClick();
		finishTasks();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// Reading the stream uri as a path holds only for a file uri.
		assertNotNull(BitmapFactory.decodeFile(picture.getPath()));
		assertTrue(new File(picture.getPath()).delete());
	}

	/** Picks an animal in the grid that the screen's face button opens, and hands the grid's answer back. */
	static void pickAnimal(Activity activity, int position) {
		activity.findViewById(R.id.ll_face).performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(FaceGridActivity.class.getName(), request.intent.getComponent().getClassName());
		// The screens ask for the grid with request code 100, and the grid answers with result
		// code 10.
		assertEquals(100, request.requestCode);
		FaceGridActivity grid = Robolectric.buildActivity(FaceGridActivity.class, request.intent).setup().get();
		GridView gridView = (GridView) grid.findViewById(R.id.gridview);
		assertEquals(GridAdapter.mImageIds.length, gridView.getAdapter().getCount());
		gridView.performItemClick(gridView.getChildAt(position), position, position);
		assertTrue(grid.isFinishing());
		assertEquals(10, shadowOf(grid).getResultCode());
		Intent result = shadowOf(grid).getResultIntent();
		assertEquals(position, result.getIntExtra("animal", -1));
		// Handing back the same intent delivers the answer under request code 100.
		shadowOf(activity).receiveResult(request.intent, 10, result);
	}

	/** Clicks home; checks that the home screen opens in place of this one. */
	static void goHome(Activity activity) {
		activity.findViewById(R.id.fl_home).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	/** The colour of an animal picture, read from the art itself. */
	static int colorOf(int rawId) {
		// Reads only the top-left pixel, so the art is taken to be one colour.
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), rawId).getPixel(0, 0);
	}

	/** Compares colours within what a 16-bit picture keeps. */
	static void assertColor(int expected, int actual) {
		String message = String.format("expected #%08x but was #%08x", expected, actual);
		assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) <= 10
				&& Math.abs(Color.green(expected) - Color.green(actual)) <= 10
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) <= 10);
	}

	/** The colour of an animal drawn with the given opacity over the photo. */
	static int blend(int animal, int percent) {
		// Alpha is dropped. An animal red of 200 at 40% over 128 gives 128 + 72*40/100 = 156.
		return Color.rgb(mix(Color.red(PHOTO), Color.red(animal), percent),
				mix(Color.green(PHOTO), Color.green(animal), percent),
				mix(Color.blue(PHOTO), Color.blue(animal), percent));
	}

	private static int mix(int under, int over, int percent) {
		// Integer division truncates, so results may sit one below the exact mix.
		return under + (over - under) * percent / 100;
	}
}
