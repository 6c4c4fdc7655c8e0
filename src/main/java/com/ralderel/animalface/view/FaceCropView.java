/*
 * Stacks two image layers from view_main. The lower layer holds the picture in MainActivity.bit,
 * with zoom turned off. The upper layer holds a model outline loaded from assets, fitted to the
 * screen and zoomable. setModel switches the outline between the face and eyes assets, and
 * cropFaceBitmap fills a black square and draws the bitmap from createFaceBitmap over it.
 */
package com.ralderel.animalface.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralderel.animalface.MainActivity;
import com.ralderel.animalface.R;
import com.ralderel.animalface.util.TempBitmapStore;
import com.ralderel.animalface.util.Util;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * 얼굴+크롭해서 쓰는 뷰
 * 얼굴이랑 배경안에 있는것을 크롭시킴
 *
 */
public class FaceCropView extends FrameLayout   {
	ImageViewTouch galleryImage, faceImage;
	
	public FaceCropView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		inflater.inflate(R.layout.view_main, this, true);
		this.galleryImage = (ImageViewTouch) findViewById(R.id.img_pic);
		this.faceImage = (ImageViewTouch) findViewById(R.id.img_fg);
		this.faceImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
		this.faceImage.setZoomEnable(true);
		// Loads the face outline first; the picture layer's zoom is turned off only after its
		// bitmap is set.
		setModel(1);
		setGalleryImage();	
		this.galleryImage.setZoomEnable(false);
	}
	
	public void setGalleryImage() {
		this.galleryImage.setImageBitmap(MainActivity.bit);
	}	
	
	/**
	 * 1 selects the face outline and 2 the eyes outline; any other value leaves the current
	 * outline unchanged.
	 */
	public void setModel(int model) {	
		if (model == 1)
			setModelFace("facemodel.png");
		if (model == 2)
			setModelFace("eyesmodel.png");
	}
	
	public void setModelFace(String fileName) {
		// Reads the named file from the app's assets through Util and shows it on the upper layer.
		this.faceImage.setImageBitmap(Util.loadAssetBitmap(getResources(), fileName));
	}	
	
	private int cropSize;
	/**
	 * Builds a cropWidth × cropWidth ARGB_8888 square on black and draws the overlay at its
	 * top-left corner. It then recycles the overlay, since its pixels are already copied into the
	 * result, and the caller gets the new square.
	 */
	public Bitmap cropFaceBitmap(int cropWidth) {
		Paint cropPaint = new Paint();
		Bitmap cropBitmap = Bitmap.createBitmap(cropWidth, cropWidth, Bitmap.Config.ARGB_8888);
		Canvas cropCanvas = new Canvas(cropBitmap);
		cropCanvas.drawColor(Color.BLACK);
		Bitmap cropOverlayBitmap = createFaceBitmap(cropWidth);
		// A null overlay leaves a plain black square.
		if (cropOverlayBitmap != null) {
			cropCanvas.drawBitmap(cropOverlayBitmap, 0, 0, cropPaint);
			if (!cropOverlayBitmap.isRecycled()) {
				cropOverlayBitmap.recycle();
			}			
		}
		return cropBitmap;
	}
	
	/**
	 * 얼굴크롭을 위해 화면의 사진을 크롭시키고 반환해주는 함수. 
	 */
	public Bitmap createFaceBitmap(int width) {
		System.gc();
		// mode is 0 here, so the branch below returns a new blank width × width ARGB_4444 bitmap.
		int mode = 0;
		Bitmap bm = null;
		if (mode == 0) {
			bm = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_4444);
			return bm;
		}
		Matrix m = this.faceImage.getImageViewMatrix();

		int screenWidth = this.faceImage.getWidth();

		int bitmapWidth = bm.getWidth();
		int bitmapHeight = bm.getHeight();

		TempBitmapStore.saveTempBitmap("face_crop_tmp", bm);
		if (mode != 0 && bm != null && !bm.isRecycled()) {
			bm.recycle();
			bm = null;
		}
		Matrix matrix = new Matrix();
		matrix.set(m);

		bm = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);
		PaintFlagsDrawFilter pfdf = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		canvas.setDrawFilter(pfdf);

		Bitmap newBm = createFaceBitmap(this.cropSize);
		if (newBm == null) {
			Bitmap tempBitmap = TempBitmapStore.loadTempBitmap("face_crop_tmp");
			float scale = width / screenWidth;
			matrix.postScale(scale, scale);
			canvas.drawBitmap(tempBitmap, matrix, null);
			if (tempBitmap != null && !tempBitmap.isRecycled()) {
				tempBitmap.recycle();
				tempBitmap = null;
			}
		}
		TempBitmapStore.deleteTempFile("face_crop_tmp");
		return bm;
	}
}
