package com.ralderel.animalface;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.ralderel.animalface.view.GridAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiMaskTest {

	@Test
	public void aMaskClickAndAnAnimalPickChangeTheSavedPicture() throws Exception {
		MutliMaskActivity activity = Flow.open(R.id.layout_facepart, MutliMaskActivity.class);
		int animal = Flow.colorOf(GridAdapter.mImageIds[0]);
		Bitmap picture = Flow.save(activity, R.id.ll_save);
		int x = picture.getWidth() / 2, y = picture.getHeight() / 2;
		Flow.assertColor(Flow.blend(animal, 10), picture.getPixel(x, y));

		View strip = activity.findViewById(R.id.control_bar);
		activity.findViewById(R.id.ll_style).performClick();
		assertEquals(View.VISIBLE, strip.getVisibility());
		AdapterView<?> masks = (AdapterView<?>) activity.findViewById(R.id.gallery);
		assertEquals(10, masks.getCount());
		masks.performItemClick(null, 6, 6);
		Flow.assertColor(Flow.blend(animal, 70), Flow.save(activity, R.id.ll_save).getPixel(x, y));

		Flow.pickAnimal(activity, 5);
		int picked = Flow.colorOf(GridAdapter.mImageIds[5]);
		Flow.assertColor(Flow.blend(picked, 70), Flow.save(activity, R.id.ll_save).getPixel(x, y));

		activity.findViewById(R.id.ll_style).performClick();
		assertEquals(View.GONE, strip.getVisibility());
		Flow.share(activity, R.id.ll_share);
		Flow.goHome(activity);
	}
}
