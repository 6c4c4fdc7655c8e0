/*
 * Inflates view_face_bottom_bar into itself with attachToRoot true, so the layout's views become
 * this frame's children; its only constructor is the two-argument one that XML inflation calls.
 */
package com.ralderel.animalface.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralderel.animalface.R;

public class FaceBottomView extends FrameLayout {

	public FaceBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_face_bottom_bar, this, true);
	}
}
