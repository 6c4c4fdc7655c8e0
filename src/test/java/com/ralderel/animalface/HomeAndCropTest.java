/*
 * Tests the home screen and the crop screen. Each entry passes its mode number to cropping, and
 * cropping opens the matching mode with the photo written to AnimalFaceTemp/tmp.png. A gallery
 * orientation of 90 turns the picture a quarter turn, and a cancelled pick starts nothing.
 */
package com.ralderel.animalface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import com.ralderel.animalface.view.ImageViewTouch;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class HomeAndCropTest {

	@Test
	public void eachEntryCropsThePickedPhotoAndOpensItsMode() throws Exception {
		// Entries and their expected screens are listed in the same order, so index i pairs an
		// entry with its mode.
		int[] entries = { R.id.layout_face, R.id.layout_splitface, R.id.layout_eyesplit, R.id.layout_facepart };
		Class<?>[] modes = { GradientActivity.class, FaceSplitActivity.class, EyeSplitActivity.class, MutliMaskActivity.class };
		for (int i = 0; i < entries.length; i++) {
			Intent crop = Flow.pick(entries[i], Flow.photo(640, 940));
			assertEquals(FaceCropActivity.class.getName(), crop.getComponent().getClassName());
			// Modes are 1 to 4 in entry order, the same numbers MainActivity uses as request
			// codes.
			assertEquals(i + 1, crop.getIntExtra("do", 0));

			FaceCropActivity activity = Robolectric.buildActivity(FaceCropActivity.class, crop).setup().get();
			ImageViewTouch picture = (ImageViewTouch) activity.findViewById(R.id.img_pic);
			Drawable outline = ((ImageViewTouch) activity.findViewById(R.id.img_fg)).getDrawable();
			assertEquals(MainActivity.bit.getWidth(), picture.getDrawable().getIntrinsicWidth());
			// The outline for the third entry, the eye split, is 200 tall; the other outlines are
			// 500.
			assertEquals(i == 2 ? 200 : 500, outline.getIntrinsicHeight());

			activity.findViewById(R.id.layout_accept).performClick();
			Flow.finishTasks();
			assertEquals(modes[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			Bitmap tmp = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "AnimalFaceTemp/tmp.png").getPath());
			// The saved crop is as wide as the picture view, and its centre keeps the grey of the
			// source photo.
			assertEquals(picture.getWidth(), tmp.getWidth());
			Flow.assertColor(Flow.PHOTO, tmp.getPixel(tmp.getWidth() / 2, tmp.getHeight() / 2));

			activity.findViewById(R.id.fl_back).performClick();
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void aPhotoIsTurnedByTheOrientationThatTheGalleryGives() throws Exception {
		Uri uri = Uri.parse("content://gallery/photos/7");
		ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
		resolver.registerInputStream(uri, new FileInputStream(Flow.photo(60, 40).getPath()));
		// The fake cursor always has a first row and returns 90 for any column, so any orientation
		// query on this uri reads 90.
		resolver.setCursor(uri, new BaseCursor() {
			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public int getInt(int column) {
				return 90;
			}

			@Override
			public void close() {
			}
		});
		assertEquals(FaceCropActivity.class.getName(), Flow.pick(R.id.layout_face, uri).getComponent().getClassName());
		// The 60 × 40 photo comes out 40 × 60, its sides swapped by the quarter turn.
		assertEquals(40, MainActivity.bit.getWidth());
		assertEquals(60, MainActivity.bit.getHeight());
	}

	@Test
	public void aCancelledPickStaysOnTheHomeScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.layout_face).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		// RESULT_CANCELED with null data takes MainActivity's early return, so no crop screen
		// starts.
		shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(main).getNextStartedActivity());
		assertTrue(!main.isFinishing());
	}
}
