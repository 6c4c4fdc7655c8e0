/*
 * Tests the multi-mask screen. The mask strip and the animal grid each change the saved picture,
 * and sharing sends it. Saving fails with a message when a file blocks the AnimalFace folder.
 */
package com.ralderel.animalface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;

import com.ralderel.animalface.view.GridAdapter;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MultiMaskTest {

	@Test
	public void aMaskClickAndAnAnimalPickChangeTheSavedPicture() throws Exception {
		MutliMaskActivity activity = Flow.open(R.id.layout_facepart, MutliMaskActivity.class);
		int animal = Flow.colorOf(GridAdapter.mImageIds[0]);
		Bitmap picture = Flow.save(activity, R.id.ll_save);
		int x = picture.getWidth() / 2, y = picture.getHeight() / 2;
		// The starting mask leaves the animal at 10% opacity in the centre of the saved picture.
		Flow.assertColor(Flow.blend(animal, 10), picture.getPixel(x, y));

		View strip = activity.findViewById(R.id.control_bar);
		activity.findViewById(R.id.ll_style).performClick();
		assertEquals(View.VISIBLE, strip.getVisibility());
		AdapterView<?> masks = (AdapterView<?>) activity.findViewById(R.id.gallery);
		assertEquals(10, masks.getCount());
		// The strip holds ten masks, and the one at position 6 raises the centre to 70%.
		masks.performItemClick(null, 6, 6);
		Flow.assertColor(Flow.blend(animal, 70), Flow.save(activity, R.id.ll_save).getPixel(x, y));

		Flow.pickAnimal(activity, 5);
		int picked = Flow.colorOf(GridAdapter.mImageIds[5]);
		Flow.assertColor(Flow.blend(picked, 70), Flow.save(activity, R.id.ll_save).getPixel(x, y));

		activity.findViewById(R.id.ll_style).performClick();
		assertEquals(View.GONE, strip.getVisibility());
		Flow.share(activity, R.id.ll_share);

		// a file where the pictures' folder should be: nothing can be saved
		File folder = new File(Environment.getExternalStorageDirectory(), "AnimalFace");
		// delete only succeeds on an empty folder, which the save and share helpers leave by
		// removing what they wrote.
		assertTrue(folder.delete() && folder.createNewFile());
		activity.findViewById(R.id.ll_save).performClick();
		Flow.finishTasks();
		assertEquals("Picture Is Not Saved!", ShadowToast.getTextOfLatestToast());
		// Deleting the file removes the block again.
		assertTrue(folder.delete());
		Flow.goHome(activity);
	}
}
