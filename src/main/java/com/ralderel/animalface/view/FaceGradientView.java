/*
 * Blends an animal image over a photo along a soft, blurred split line. setPictureImageBitmap
 * stores the photo, shows it on the lower layer and creates a transparent bitmap of the same size
 * that the upper layer displays. getAnimalFace repaints that bitmap by filling one side of the
 * split with the animal image through a mirrored BitmapShader and a blur mask. facePercent places
 * the split, faceMode picks the filled side, and faceAlpha sets how strongly the animal layer
 * shows, both on screen and in getResultBitmap.
 */
package com.ralderel.animalface.view;

import android.annotation.TargetApi;
import android.content.Context;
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
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralderel.animalface.R;
import com.ralderel.animalface.util.Util;

import java.io.File;

/**
 * 필터 안에서 쓰는 얼굴 그라데이션 뷰. 
 *
 */



public class FaceGradientView extends FrameLayout {
	ImageViewTouch imageViewTouch_gallery, imageViewTouch_animal;
	Bitmap bitmap_anim_face;
	BitmapShader shader;
	Paint m_paint=new Paint();
	/**
	 * Starting values only; setPictureImageBitmap replaces size with the photo width, and
	 * getAnimalFace recomputes blurRadius and splitOffset from it.
	 */
	int size=720,blurRadius=36,splitOffset=360;
	Bitmap bitmap_gallery,bitmap_c;
	Canvas canvas;
	BlurMaskFilter blurFilter;
	/**
	 * facePercent places the split as a percentage of size; faceAlpha is on the 0..255 scale.
	 */
	public int facePercent=50, faceAlpha=255;
	Util util=new Util();
	int faceMode=1;
	AlphaAnimation fadeAnimation=new AlphaAnimation(0,1);
	/**
	 * Field initializers run after the FrameLayout constructor, so getResources() already has a
	 * context here.
	 */
	DisplayMetrics display = getResources().getDisplayMetrics();
	
	public FaceGradientView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		inflater.inflate(R.layout.view_main, this, true);		
		imageViewTouch_gallery = (ImageViewTouch) findViewById(R.id.img_pic);
		imageViewTouch_gallery.setZoomEnable(true);
		imageViewTouch_animal = (ImageViewTouch) findViewById(R.id.img_fg);
		imageViewTouch_animal.setZoomEnable(true);
		bitmap_anim_face = BitmapFactory.decodeResource(getResources(), GridAdapter.mImageIconIds[0]);
		// The animal image is scaled and center-cropped to a square as wide as the screen; MIRROR
		// tiling repeats it reflected if the photo is larger than that square.
		Bitmap crop_bitmap_anim_face = scaleCenterCrop(bitmap_anim_face, display.widthPixels, display.widthPixels);
		
		shader = new BitmapShader(crop_bitmap_anim_face, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
		blurFilter=new BlurMaskFilter(blurRadius,BlurMaskFilter.Blur.NORMAL);
		m_paint.setShader(shader);	
		fadeAnimation.setDuration(500);
		fadeAnimation.setFillAfter(true);
		
		// Loads a photo from AnimalFaceTemp/tmp.png on external storage. If it cannot be decoded,
		// the constructor stops here with no photo and a null canvas, so getAnimalFace does
		// nothing until a photo is set.
		File path = new File(Environment.getExternalStorageDirectory(), "AnimalFaceTemp/tmp.png");
		Bitmap bitmap = BitmapFactory.decodeFile(path.getAbsolutePath());
		if (bitmap == null) return;
		Bitmap cropbitmap = scaleCenterCrop(bitmap, display.widthPixels, display.widthPixels);
		setPictureImageBitmap(cropbitmap);
	}
	
	@TargetApi(16)
	private void setAlpha1(ImageView imageView, int alpha) {
		imageView.setImageAlpha(alpha); // image alpha is between 0 and 255
	}
	
	/**
	 * ImageView.setImageAlpha exists only from API 16 (Jelly Bean), so older versions use the int
	 * setAlpha; both take 0..255.
	 */
	private void setAlpha(ImageView imageView, int alpha) {
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentapiVersion < android.os.Build.VERSION_CODES.JELLY_BEAN) {
			imageView.setAlpha(alpha);
		} else {
			setAlpha1(imageView, alpha);
		}
	}	
	
	/**
	 * Clears the whole layer with a CLEAR transfer mode, then draws one blurred rectangle with the
	 * animal shader. The transfer mode must be reset after clearing, or the rectangle would erase
	 * too. E.g. size 720 and facePercent 50 give blurRadius 36, splitOffset 360 and a default rect
	 * of (324, -100, 820, 820).
	 */
	public void getAnimalFace() {
		if(canvas!=null && m_paint!=null && bitmap_anim_face!=null) {
			
			m_paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			canvas.drawPaint(m_paint);
			m_paint.setXfermode(null);
			m_paint.setMaskFilter(null);
			blurRadius=size/20;
			blurFilter=new BlurMaskFilter(blurRadius,BlurMaskFilter.Blur.NORMAL);
			splitOffset=size*facePercent/100;
			m_paint.setMaskFilter(blurFilter);
			// Mode 1, and any value not checked below, fills right of the split; 3 fills below it,
			// 2 left of it and 4 above it. Outer edges reach 100 px past the bitmap, so only the
			// split edge shows blur.
			Rect rect=new Rect(splitOffset-blurRadius, -100, size+100, size+100);		
			if(faceMode==3) rect=new Rect(-100,splitOffset-blurRadius, size+100, size+100);
			if(faceMode==2) rect=new Rect(-100, -100, splitOffset+blurRadius, size+100);
			else if(faceMode==4) rect=new Rect(-100, -100, size+100, splitOffset+blurRadius);
			canvas.drawRect(rect, m_paint);
			invalidate();
		}
	}
	
	/**
	 * Returns null until a photo is set. Otherwise it draws the photo on black, then the painted
	 * animal layer over it at faceAlpha, so the result matches the on-screen blend.
	 */
	public Bitmap getResultBitmap() {
		if (bitmap_c == null) return null;
		Paint paint = new Paint();
		Bitmap bitmap = Bitmap.createBitmap(bitmap_c.getWidth(), bitmap_c.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLACK);
		canvas.drawBitmap(bitmap_c, 0, 0, paint);
		paint.setAlpha(faceAlpha);
		canvas.drawBitmap(bitmap_gallery, 0, 0, paint);
		
		return bitmap;		
	}		
	
	public void setFaceAlpha(int facealpha)
	{
		// Converts a percentage to 0..255 with integer math; e.g. 50 gives 12750 / 100 = 127.
		this.faceAlpha = 255 * facealpha / 100;
		setAlpha(imageViewTouch_animal, faceAlpha);
	}

	public void setFaceMode(int m) {
		// Repaints and replays the fade only when the mode actually changes.
		if(faceMode!=m) {
			faceMode=m;
			getAnimalFace();
			imageViewTouch_animal.startAnimation(fadeAnimation);
		}	
	}	
	
	public void setFacePercent(int d) {
		facePercent=d;
		getAnimalFace();
	}
	
	public void changeAnimal(int modelindex) {
		// 바꾸는 애니멀 변경 id 가져와서 바꿈.
		bitmap_anim_face = BitmapFactory.decodeResource(getResources(), GridAdapter.mImageIds[modelindex]);
		Bitmap crop_bitmap_anim_face = scaleCenterCrop(bitmap_anim_face, display.widthPixels, display.widthPixels);
		shader = new BitmapShader(crop_bitmap_anim_face, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
		m_paint.setShader(shader);	
		getAnimalFace();
	}

	public void setPictureImageBitmap(Bitmap bmp) {
		if (bmp != null) {
			// Detaches the old bitmap from the view before recycling it, so the view never draws a
			// recycled bitmap.
			imageViewTouch_gallery.setImageBitmap(null);
			if (bitmap_c != null && !bitmap_c.isRecycled()) {
				bitmap_c.recycle();
				bitmap_c = null;
			}
			bitmap_c = bmp;

			// The photo width drives blurRadius and splitOffset in getAnimalFace.
			size = bmp.getWidth();
			imageViewTouch_gallery.setImageBitmap(bmp);
			// A fresh transparent layer the same size as the photo; the shared canvas paints into
			// it and the upper view shows it.
			bitmap_gallery = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
			Log.i("w", size + " paramBitmap.getHeight()" + bmp.getHeight());
			canvas = new Canvas(bitmap_gallery);
			imageViewTouch_animal.setImageBitmap(bitmap_gallery);
			getAnimalFace();
			imageViewTouch_animal.startAnimation(fadeAnimation);
		}
	}

    /**
     * Scales by the larger of the two ratios so the source covers the target, then centers it and
     * cuts off the overflow. E.g. 1000×500 into 720×720 gives ratios 0.72 and 1.44; 1.44 yields
     * 1440×720 drawn at left -360, keeping the middle 720 px. Height comes before width in the
     * parameters; callers here pass the same value for both.
     */
    public Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        float xScale = (float) newWidth / sourceWidth;
        float yScale = (float) newHeight / sourceHeight;
        float scale = Math.max(xScale, yScale);

        float scaledWidth = scale * sourceWidth;
        float scaledHeight = scale * sourceHeight;
        float left = (newWidth - scaledWidth) / 2;
        float top = (newHeight - scaledHeight) / 2;

        RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
        Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, source.getConfig());
        Canvas canvas = new Canvas(dest);

        canvas.drawBitmap(source, null, targetRect, null);
        return dest;
    }
}
