package com.ralderel.animalface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;

import com.ralderel.animalface.view.GridAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GradientTest {

	@Test
	public void theSavedPictureFollowsDirectionPositionAndOpacity() throws Exception {
		GradientActivity activity = Flow.open(R.id.layout_face, GradientActivity.class);
		int animal = Flow.colorOf(GridAdapter.mImageIds[0]);
		// the border starts in the middle, with the animal on the right
		Bitmap picture = Flow.save(activity, R.id.ll_save);
		Flow.assertColor(Flow.PHOTO, picture.getPixel(40, 160));
		Flow.assertColor(animal, picture.getPixel(280, 160));

		View effects = activity.findViewById(R.id.control_bar);
		activity.findViewById(R.id.ll_style).performClick();
		assertEquals(View.VISIBLE, effects.getVisibility());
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

		activity.findViewById(R.id.ll_style).performClick();
		assertEquals(View.GONE, effects.getVisibility());
		Flow.share(activity, R.id.ll_share);
		activity.findViewById(R.id.fl_home).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anAnimalPickedInTheGridReplacesTheAnimal() throws Exception {
		GradientActivity activity = Flow.open(R.id.layout_face, GradientActivity.class);
		activity.findViewById(R.id.ll_face).performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(FaceGridActivity.class.getName(), request.intent.getComponent().getClassName());
		assertEquals(100, request.requestCode);

		FaceGridActivity grid = Robolectric.buildActivity(FaceGridActivity.class, request.intent).setup().get();
		GridView gridView = (GridView) grid.findViewById(R.id.gridview);
		assertEquals(GridAdapter.mImageIds.length, gridView.getAdapter().getCount());
		gridView.performItemClick(gridView.getChildAt(3), 3, 3);
		assertTrue(grid.isFinishing());
		assertEquals(10, shadowOf(grid).getResultCode());
		Intent result = shadowOf(grid).getResultIntent();
		assertEquals(3, result.getIntExtra("animal", 0));

		shadowOf(activity).receiveResult(request.intent, 10, result);
		Flow.assertColor(Flow.colorOf(GridAdapter.mImageIds[3]), Flow.save(activity, R.id.ll_save).getPixel(280, 160));
	}
}
