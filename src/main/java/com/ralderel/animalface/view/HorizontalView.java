/*
 * Adds no behaviour to Gallery; its single constructor is the one called when inflating from XML.
 */
package com.ralderel.animalface.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 가로로 스크롤되는 마스크 목록
 */
public class HorizontalView extends Gallery {

	public HorizontalView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
