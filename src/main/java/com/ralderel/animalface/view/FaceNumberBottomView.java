/*
 * Inflates view_selector_splits into this frame at construction; the frame adds no behaviour of
 * its own beyond holding that layout.
 */
package com.ralderel.animalface.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralderel.animalface.R;

public class FaceNumberBottomView extends FrameLayout {

	public FaceNumberBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_selector_splits, this, true);
	}
}
