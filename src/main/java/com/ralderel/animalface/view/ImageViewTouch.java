/*
 * setZoomEnable turns pinch scaling, dragging and double-tap zoom of the library view on or off
 * together, from one flag.
 */
package com.ralderel.animalface.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 확대/이동을 켜고 끌 수 있는 ImageViewTouch
 */
public class ImageViewTouch extends it.sephiroth.android.library.imagezoom.ImageViewTouch {

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setZoomEnable(boolean enable) {
		setScaleEnabled(enable);
		setScrollEnabled(enable);
		setDoubleTapEnabled(enable);
	}
}
