/*
 * Feeds a list of Drawables to a Gallery. Each request builds a new 80×80 pixel ImageView that
 * centre-crops the drawable at that position, and each item's id is simply its position.
 */
package com.ralderel.animalface.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.List;

/*
 * 水平列表中显示每个drawable的adapter
 */
public class HorizontalImageAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * This is a raw list: getView casts each element to Drawable, so an element of any other type
	 * fails with ClassCastException when it is shown.
	 */
	private List drawables;

	public HorizontalImageAdapter(Context context, List drawables) {
		mContext = context;
		this.drawables = drawables;
	}

	@Override
	public int getCount() {
		return drawables.size();
	}

	@Override
	public Object getItem(int position) {
		return drawables.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView i = new ImageView(mContext);
		i.setImageDrawable((Drawable) drawables.get(position));
		i.setScaleType(ImageView.ScaleType.CENTER_CROP);
		i.setLayoutParams(new Gallery.LayoutParams(80, 80));
		return i;
	}
}
