/*
 * Robolectric tests of the gradient screen reached from the first home entry. The saved picture's
 * two sides are checked against the grey photo colour and the animal's colour as the direction,
 * border position and opacity change. The tests also check that an animal picked in the grid
 * replaces the default one, and that saving without the cropped photo file reports failure.
 */
package com.ralderel.animalface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;

import com.ralderel.animalface.view.GridAdapter;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GradientTest {

	@Test
	public void theSavedPictureFollowsDirectionPositionAndOpacity() throws Exception {
		GradientActivity activity = Flow.open(R.id.layout_face, GradientActivity.class);
		int animal = Flow.colorOf(GridAdapter.mImageIds[0]);
		// the border starts in the middle, with the animal on the right
		Bitmap picture = Flow.save(activity, R.id.ll_save);
		// the picture is as large as the photo shown, the screen's width
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width, picture.getWidth());
		assertEquals(width, picture.getHeight());
		// Pixels at x 40 and x 280 sit on either side of the starting border.
		Flow.assertColor(Flow.PHOTO, picture.getPixel(40, 160));
		Flow.assertColor(animal, picture.getPixel(280, 160));

		View effects = activity.findViewById(R.id.control_bar);
		activity.findViewById(R.id.ll_style).performClick();
		assertEquals(View.VISIBLE, effects.getVisibility());
		// After the left direction is chosen, the animal covers the left part, reaching at least x
		// 120.
		activity.findViewById(R.id.ll_left).performClick();
		picture = Flow.save(activity, R.id.ll_save);
		Flow.assertColor(animal, picture.getPixel(40, 160));
		Flow.assertColor(animal, picture.getPixel(120, 160));
		Flow.assertColor(Flow.PHOTO, picture.getPixel(280, 160));

		((SeekBar) activity.findViewById(R.id.seekBar1)).setProgress(20);
		picture = Flow.save(activity, R.id.ll_save);
		Flow.assertColor(animal, picture.getPixel(40, 160));
		Flow.assertColor(Flow.PHOTO, picture.getPixel(120, 160));

		activity.findViewById(R.id.ll_top).performClick();
		picture = Flow.save(activity, R.id.ll_save);
		Flow.assertColor(animal, picture.getPixel(160, 20));
		Flow.assertColor(Flow.PHOTO, picture.getPixel(160, 160));

		((SeekBar) activity.findViewById(R.id.seekBar2)).setProgress(40);
		picture = Flow.save(activity, R.id.ll_save);
		Flow.assertColor(Flow.blend(animal, 40), picture.getPixel(160, 20));

		// The style button toggles the control bar: it is visible after the first click and gone
		// after the second.
		activity.findViewById(R.id.ll_style).performClick();
		assertEquals(View.GONE, effects.getVisibility());
		Flow.share(activity, R.id.ll_share);
		Flow.goHome(activity);
	}

	@Test
	public void anAnimalPickedInTheGridReplacesTheAnimal() throws Exception {
		GradientActivity activity = Flow.open(R.id.layout_face, GradientActivity.class);
		Flow.pickAnimal(activity, 3);
		Flow.assertColor(Flow.colorOf(GridAdapter.mImageIds[3]), Flow.save(activity, R.id.ll_save).getPixel(280, 160));
	}

	@Test
	public void withoutTheCroppedPhotoTheScreenOpensButSaysNothingIsSaved() throws Exception {
		Intent started = Flow.accept(Flow.pick(R.id.layout_face, Flow.photo(640, 940)));
		// Deleting the temporary crop after the crop screen wrote it leaves the gradient screen
		// with no photo to save.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "AnimalFaceTemp/tmp.png").delete());
		GradientActivity activity = Robolectric.buildActivity(GradientActivity.class, started).setup().get();
		activity.findViewById(R.id.ll_save).performClick();
		Flow.finishTasks();
		assertEquals("Picture Is Not Saved!", ShadowToast.getTextOfLatestToast());
	}
}
