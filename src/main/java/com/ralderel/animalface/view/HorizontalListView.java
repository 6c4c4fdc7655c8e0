/*
 * Inflates a layout holding a HorizontalView, builds a list of ten drawables, and hands that list
 * to a HorizontalImageAdapter set on the view. The order of steps matters: the list must be filled
 * before setupUI creates the adapter.
 */
package com.ralderel.animalface.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralderel.animalface.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义水平滚动的listview
 */
public class HorizontalListView extends FrameLayout{

	private HorizontalView listView;

	private HorizontalImageAdapter imageAdapter;

	private List drawables;

	public HorizontalListView(Context context,AttributeSet attrs) {
		super(context, attrs);
		// 系统加载view
		LayoutInflater layoutInflater=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.view_selector_mask, this, true);
		//加载视图控件对象
		listView = (HorizontalView) findViewById(R.id.gallery);
		// This must run before setupUI; otherwise the adapter would receive a null drawables list.
		getDrawablesList();
		setupUI();
	}

	private void setupUI(){

		imageAdapter = new HorizontalImageAdapter(getContext(),drawables);
		listView.setAdapter(imageAdapter);
	}

	private void getDrawablesList(){
		// This is a raw List holding the ten drawables m1 to m10, in order.
		drawables = new ArrayList();
		drawables.add(getResources().getDrawable(R.drawable.m1));
		drawables.add(getResources().getDrawable(R.drawable.m2));
		drawables.add(getResources().getDrawable(R.drawable.m3));
		drawables.add(getResources().getDrawable(R.drawable.m4));
		drawables.add(getResources().getDrawable(R.drawable.m5));
		drawables.add(getResources().getDrawable(R.drawable.m6));
		drawables.add(getResources().getDrawable(R.drawable.m7));
		drawables.add(getResources().getDrawable(R.drawable.m8));
		drawables.add(getResources().getDrawable(R.drawable.m9));
		drawables.add(getResources().getDrawable(R.drawable.m10));
	}

}
