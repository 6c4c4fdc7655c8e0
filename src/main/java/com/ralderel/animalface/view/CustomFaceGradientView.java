/*
 * Shows a photo strip under a blurred overlay painted from an animal image, and lets the user move
 * the boundary between them. The constructor reads the chosen animal from preferences, crops both
 * images to a screen-wide square and cuts the same vertical strip from each. The animal strip
 * becomes a mirrored shader, and the photo strip goes through setPictureImageBitmap, which creates
 * the overlay bitmap and canvas. getAnimalFace repaints the overlay after each percent or mode
 * change, and getResultBitmap flattens the photo and the overlay into one bitmap.
 */
package com.ralderel.animalface.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralderel.animalface.R;
import com.ralderel.animalface.util.Util;

import java.io.File;

public class CustomFaceGradientView extends FrameLayout {

	Paint m_paint = new Paint();

	Canvas canvas;

	/**
	 * Length used for the mask geometry; setPictureImageBitmap replaces it with the photo strip's
	 * height.
	 */
	int canvasSize = 720;
	BitmapShader faceShader;
	BlurMaskFilter blurFilter;
	/**
	 * Starting value only; getAnimalFace recomputes it as canvasSize / 20 before each draw.
	 */
	int blurRadius = 18 * 2;
	int maskOffset = canvasSize/2;

	Bitmap bitmap_gallery;

	/**
	 * Boundary position as a percent of canvasSize, turned into maskOffset by getAnimalFace.
	 */
	public int facePercent = 1;
	/**
	 * Overlay alpha in the range 0 to 255, derived from a 0–100 percent by setFaceAlpha.
	 */
	public int faceAlpha = 255;

	Bitmap sourceBitmap;

	Util imageUtil = new Util();

	/**
	 * Selects which side the animal covers: 2 covers from the left edge to the boundary, 3 from
	 * the boundary downward, 4 from the top to the boundary, and any other value from the boundary
	 * rightward.
	 */
	int faceMode = 1;

	ImageViewTouch imageViewTouch_gallery;
	ImageViewTouch imageViewTouch_animal;

	Bitmap bitmap_anim_face;
	SharedPreferences preferences;
	int pics;
	public CustomFaceGradientView(Context context) {
		this(context, null);
	}

	public CustomFaceGradientView(Context context, AttributeSet attrs) {
		super(context, attrs);
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Index into GridAdapter1.mImageIds; 1 is used when nothing is stored.
		pics = preferences.getInt("face", 1);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_main,this,true);

		imageViewTouch_gallery =(ImageViewTouch) findViewById(R.id.img_pic);
		imageViewTouch_gallery.setZoomEnable(true);

		imageViewTouch_animal = (ImageViewTouch) findViewById(R.id.img_fg);
		imageViewTouch_animal.setZoomEnable(true);

		DisplayMetrics displayMetrics =
				getResources().getDisplayMetrics();

		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at one fifth of each dimension to limit memory before cropping.
		options.inSampleSize = 5;
		bitmap_anim_face = BitmapFactory.decodeResource(getResources(), GridAdapter1.mImageIds[pics], options);
		Bitmap crop_bitmap_anim_face = scaleCenterCrop(bitmap_anim_face, displayMetrics.widthPixels, displayMetrics.widthPixels);

		// The strip starts at x = w/2, is w/3 wide and spans the full height; for a width of 1080
		// that is columns 540 to 900.
		Bitmap strip_bitmap_anim_face = Bitmap.createBitmap(crop_bitmap_anim_face, displayMetrics.widthPixels / 2, 0, displayMetrics.widthPixels / 3, displayMetrics.widthPixels);

		// MIRROR tiling fills any overlay area outside the strip with reflected copies.
		faceShader = new BitmapShader(strip_bitmap_anim_face , Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
		blurFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
		m_paint.setShader(faceShader);

		File path = new File(Environment.getExternalStorageDirectory(), "AnimalFaceTemp/tmp.png");
		Bitmap bitmap = BitmapFactory.decodeFile(path.getAbsolutePath());
		// Without the temp photo there is no canvas, so getAnimalFace draws nothing until a
		// picture is set.
		if (bitmap == null)
			return;
		Bitmap cropbitmap = scaleCenterCrop(bitmap, displayMetrics.widthPixels, displayMetrics.widthPixels);
		Bitmap stripbitmap = Bitmap.createBitmap(cropbitmap, displayMetrics.widthPixels / 2, 0, displayMetrics.widthPixels / 3, displayMetrics.widthPixels);
		setPictureImageBitmap(stripbitmap);
	}


	private void setAlpha(ImageView img, int alpha ) {

		// setImageAlpha exists only from API 16; older versions fall back to setAlpha.
		if (Build.VERSION.SDK_INT < 16) {

			img.setAlpha(alpha);

		} else {

			setAlpha1(img,alpha);

		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void setAlpha1(ImageView img,int alpha){
		img.setImageAlpha(alpha);
	}

	public void getAnimalFace() {
		// The canvas exists only after setPictureImageBitmap has run.
		if (canvas == null || m_paint == null || bitmap_anim_face == null)
			return;

		// Drawing the whole canvas in CLEAR mode wipes the previous mask to transparent before the
		// new one is drawn.
		m_paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawPaint(m_paint);

		// 가리개를 그려넣는다
		m_paint.setXfermode(null);
		m_paint.setMaskFilter(null);
		blurRadius = canvasSize / 20;
		blurFilter = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
		// Example: canvasSize 1080 and facePercent 40 give blurRadius 54 and maskOffset 432, so in
		// mode 1 the rectangle starts at x 378.
		maskOffset = (canvasSize * facePercent) / 100;
		m_paint.setMaskFilter(blurFilter);

		// The outer edges sit 100 px beyond the canvas so that blur softens only the boundary
		// edge, which is moved by blurRadius toward the photo side.
		Rect animalRect = new Rect(maskOffset - blurRadius, -100,
				canvasSize + 100, canvasSize + 100);
		if (faceMode == 3) {
			animalRect = new Rect(-100, maskOffset - blurRadius,
					canvasSize + 100, canvasSize + 100);
		}

		if (faceMode == 2) {
			animalRect = new Rect(-100, -100, maskOffset
					+ blurRadius, canvasSize + 100);
		} else if(faceMode ==4){
			animalRect = new Rect(-100, -100, canvasSize + 100,
					maskOffset + blurRadius);
		}

		// The shader paint fills the rectangle with the tiled animal strip, softened by the blur
		// mask.
		canvas.drawRect(animalRect, m_paint);
		invalidate();

	}

	public void setPictureImageBitmap(Bitmap bmp) {

		if (bmp == null)
			return;

		// The view is emptied before the old source is recycled, so it never holds a recycled
		// bitmap.
		imageViewTouch_gallery.setImageBitmap(null);
		if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
			sourceBitmap.recycle();
			sourceBitmap = null;
		}
		sourceBitmap = bmp;

		// Height is used, so every mode, including the horizontal splits, measures its percent
		// against the strip's full height rather than its narrower width.
		canvasSize = bmp.getHeight();

		imageViewTouch_gallery.setImageBitmap(bmp);
		// The overlay has the photo's size and holds only the mask; it is shown in the second
		// image view.
		bitmap_gallery = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);

		Log.i("w",canvasSize + " paramBitmap.getHeight()" +  bmp.getWidth());

		canvas = new Canvas(bitmap_gallery);
		imageViewTouch_animal.setImageBitmap(bitmap_gallery);
		getAnimalFace();
	}

	public void setFacePercent(int percent) {
		this.facePercent = percent;
		getAnimalFace();
	}


	public void setFaceMode(int mode) {
		// Repeating the current mode skips the redraw.
		if (faceMode == mode)
			return;

		faceMode = mode;
		getAnimalFace();

	}

	public void setFaceAlpha(int alpha) {

		// Integer division; for example, 50 percent gives 127.
		faceAlpha = (255 * alpha) / 100;

		setAlpha(imageViewTouch_animal, faceAlpha);
	}

	public Bitmap getResultBitmap() {

		Paint paint = new Paint();
		Bitmap tmp = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(tmp);
		// Layers are black, then the photo, then the overlay at faceAlpha, mirroring the alpha
		// applied to the overlay view.
		canvas.drawColor(Color.BLACK);

		canvas.drawBitmap(sourceBitmap, 0, 0, paint);
		paint.setAlpha(faceAlpha);
		canvas.drawBitmap(bitmap_gallery, 0, 0, paint);

		return tmp;

	}


	/**
	 * Scales the source to cover newWidth by newHeight, centres it and cuts off the overflow.
	 * Height comes first in the parameters. Example: 400x300 into 1080x1080 gives scale 3.6, a
	 * 1440x1080 image and left -180.
	 */
	public Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
		int sourceWidth = source.getWidth();
		int sourceHeight = source.getHeight();

		// Compute the scaling factors to fit the new height and width, respectively.
		// To cover the final image, the final scaling will be the bigger
		// of these two.
		float xScale = (float) newWidth / sourceWidth;
		float yScale = (float) newHeight / sourceHeight;
		float scale = Math.max(xScale, yScale);

		// Now get the size of the source bitmap when scaled
		float scaledWidth = scale * sourceWidth;
		float scaledHeight = scale * sourceHeight;

		// Let's find out the upper left coordinates if the scaled bitmap
		// should be centered in the new size give by the parameters
		float left = (newWidth - scaledWidth) / 2;
		float top = (newHeight - scaledHeight) / 2;

		// The target rectangle for the new, scaled version of the source bitmap will now
		// be
		RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);

		// Finally, we create a new bitmap of the specified size and draw our new,
		// scaled bitmap onto it.
		Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig());
		Canvas canvas = new Canvas(dest);
		canvas.drawBitmap(source, null, targetRect, null);

		return dest;
	}
}
