/*
 * Builds a square, screen-wide picture. The cropped photo read from AnimalFaceTemp/tmp.png forms
 * the base, and the chosen animal, cut to the chosen mask's shape, goes on top. changeMask and
 * changeAnimal each replace one input and recompose at once. getResultBitmap hands out the latest
 * composition.
 */
package com.ralderel.animalface.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.widget.ImageView;

import com.ralderel.animalface.R;

import java.io.File;

/**
 * 마스크를 통해 사진 위에 동물 얼굴을 그리는 뷰.
 * 마스크가 불투명한 곳에는 동물이, 투명한 곳에는 사진이 보인다.
 */
public class MultiMaskImageView extends ImageView {
	/**
	 * Read as mMaskIds[maskIndex - 1], so masks are numbered 1 to 10, and changeMask(0) or
	 * changeMask(11) throws.
	 */
	private static int[] mMaskIds = { R.drawable.m1, R.drawable.m2,
			R.drawable.m3, R.drawable.m4, R.drawable.m5, R.drawable.m6,
			R.drawable.m7, R.drawable.m8, R.drawable.m9, R.drawable.m10 };
	Bitmap bitmap_picture, bitmap_anim_face, bitmap_result;
	int maskIndex = 1;
	int size;

	public MultiMaskImageView(Context context) {
		super(context);
		// Every bitmap here is size × size, so the photo, the animal, the mask and the result all
		// line up at offset 0.
		size = getResources().getDisplayMetrics().widthPixels;
		File path = new File(Environment.getExternalStorageDirectory(), "AnimalFaceTemp/tmp.png");
		bitmap_picture = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path.getAbsolutePath()), size, size);
		changeAnimal(0);
	}

	public void changeMask(int index) {
		maskIndex = index;
		drawResult();
	}

	public void changeAnimal(int modelindex) {
		bitmap_anim_face = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeResource(getResources(), GridAdapter.mImageIds[modelindex]), size, size);
		drawResult();
	}

	private void drawResult() {
		// 마스크 모양대로 동물 얼굴을 잘라낸다
		Bitmap mask = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas maskCanvas = new Canvas(mask);
		Drawable maskDrawable = getResources().getDrawable(mMaskIds[maskIndex - 1]);
		maskDrawable.setBounds(0, 0, size, size);
		maskDrawable.draw(maskCanvas);
		Paint paint = new Paint();
		// SRC_IN keeps the mask's alpha and takes the animal's colours. A mask pixel with 70%
		// alpha therefore shows the animal at 70% opacity there.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		maskCanvas.drawBitmap(bitmap_anim_face, 0, 0, paint);

		bitmap_result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap_result);
		// If the photo file could not be read, the result holds only the masked animal on a
		// transparent background.
		if (bitmap_picture != null) canvas.drawBitmap(bitmap_picture, 0, 0, null);
		canvas.drawBitmap(mask, 0, 0, null);
		setImageBitmap(bitmap_result);
	}

	public Bitmap getResultBitmap() {
		return bitmap_result;
	}
}
