/*
 * Tests the face split and eye split screens. The strip buttons set how many strips are shown, and
 * the saved picture shows the animal more opaque from one strip to the next. Sharing is checked
 * too. Choosing in the grid finishes the split screen and starts a new one with the chosen
 * picture.
 */
package com.ralderel.animalface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ralderel.animalface.view.GridAdapter1;
import com.ralderel.animalface.view.GridAdaptetr2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplitTest {

	@Test
	public void faceSplitShowsTheChosenAnimalInAsManyStripsAsAsked() throws Exception {
		FaceSplitActivity activity = Flow.open(R.id.layout_splitface, FaceSplitActivity.class);
		ViewGroup strips = (ViewGroup) activity.findViewById(R.id.add_layout);
		// Face split opens with three strips.
		assertEquals(3, strips.getChildCount());
		activity.findViewById(R.id.ll_six).performClick();
		assertEquals(6, strips.getChildCount());
		activity.findViewById(R.id.ll_four).performClick();
		assertEquals(4, strips.getChildCount());
		activity.findViewById(R.id.ll_five).performClick();
		assertEquals(5, strips.getChildCount());
		activity.findViewById(R.id.ll_three).performClick();
		assertEquals(3, strips.getChildCount());

		// each strip shows the animal more opaque than the one before
		Bitmap picture = Flow.save(activity, R.id.face_save);
		// With three equal strips, the centres sit at one half, three halves and five halves of a
		// strip width, and opacity climbs 0, 50 and 100 percent across them.
		int width = picture.getWidth() / 3, y = picture.getHeight() / 2;
		// The default animal is the second picture of GridAdapter1.
		int animal = Flow.colorOf(GridAdapter1.mImageIds[1]);
		Flow.assertColor(Flow.PHOTO, picture.getPixel(width / 2, y));
		Flow.assertColor(Flow.blend(animal, 50), picture.getPixel(width * 3 / 2, y));
		Flow.assertColor(animal, picture.getPixel(width * 5 / 2, y));
		Flow.share(activity, R.id.face_share);

		activity = choose(activity, R.id.choose_pics, FaceGrid1.class, 4, FaceSplitActivity.class);
		picture = Flow.save(activity, R.id.face_save);
		Flow.assertColor(Flow.colorOf(GridAdapter1.mImageIds[4]), picture.getPixel(width * 5 / 2, y));

		Flow.goHome(activity);
	}

	@Test
	public void eyeSplitShowsTheChosenEyesInAsManyStripsAsAsked() throws Exception {
		EyeSplitActivity activity = Flow.open(R.id.layout_eyesplit, EyeSplitActivity.class);
		ViewGroup strips = (ViewGroup) activity.findViewById(R.id.add_layout);
		activity.findViewById(R.id.ll_four).performClick();
		assertEquals(4, strips.getChildCount());

		Bitmap picture = Flow.save(activity, R.id.face_save);
		// Eye strips stack vertically, so the first strip's height is the step. At 3.5 heights
		// lies the middle of the fourth strip, which is fully opaque, while the second strip shows
		// 33%.
		int height = strips.getChildAt(0).getHeight(), x = picture.getWidth() / 2;
		int eyes = Flow.colorOf(GridAdaptetr2.mImageIds[1]);
		Flow.assertColor(Flow.PHOTO, picture.getPixel(x, height / 2));
		Flow.assertColor(Flow.blend(eyes, 33), picture.getPixel(x, height * 3 / 2));
		Flow.assertColor(eyes, picture.getPixel(x, height * 7 / 2));
		Flow.share(activity, R.id.face_share);

		activity = choose(activity, R.id.face_choose, FaceGrid2.class, 6, EyeSplitActivity.class);
		picture = Flow.save(activity, R.id.face_save);
		// The reopened screen is back to three strips, so a third of the strip area is one strip
		// and 2.5 strips down lands in the last one.
		height = activity.findViewById(R.id.add_layout).getHeight() / 3;
		Flow.assertColor(Flow.colorOf(GridAdaptetr2.mImageIds[6]), picture.getPixel(x, height * 5 / 2));

		activity.findViewById(R.id.fl_back).performClick();
		assertTrue(activity.isFinishing());
	}

	/** Chooses an animal in the grid that the split screen opens; returns the split screen it reopens. */
	private static <T extends Activity> T choose(T split, int choose, Class<? extends Activity> gridClass,
			int position, Class<T> splitClass) {
		split.findViewById(choose).performClick();
		assertTrue(split.isFinishing());
		Intent opened = shadowOf(split).getNextStartedActivity();
		assertEquals(gridClass.getName(), opened.getComponent().getClassName());
		Activity grid = Robolectric.buildActivity(gridClass, opened).setup().get();
		GridView gridView = (GridView) grid.findViewById(R.id.gridview);
		gridView.performItemClick(gridView.getChildAt(position), position, position);
		assertTrue(grid.isFinishing());
		Intent reopened = shadowOf(grid).getNextStartedActivity();
		assertEquals(splitClass.getName(), reopened.getComponent().getClassName());
		return Robolectric.buildActivity(splitClass, reopened).setup().get();
	}
}
