/*
 * Supplies a grid with 25 full-size images from res/raw, one ImageView per position, in the same
 * way as GridAdapter. getCount follows mImageIds. getView reads each image's size first, chooses a
 * downsampling factor when a side exceeds imageWidth, decodes the reduced bitmap and shows it in
 * an ImageView of 300 by 180 pixels. getItem and getItemId both return the position.
 */
package com.ralderel.animalface.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralderel.animalface.R;

/*
 * 加载所有素材图片的adapter
 */
public class GridAdapter1 extends BaseAdapter {
	// 显示的资源多个icon小图
	public static Integer[] mImageIconIds = { R.raw.anim01_icon,
			R.raw.anim04_icon, R.raw.anim06_icon, R.raw.anim08_icon,
			R.raw.anim09_icon, R.raw.anim10_icon, R.raw.anim11_icon,
			R.raw.anim13_icon, R.raw.anim14_icon, R.raw.anim15_icon,
			R.raw.anim16_icon, R.raw.anim17_icon, R.raw.anim18_icon,
			R.raw.anim19_icon, R.raw.anim20_icon, R.raw.anim21_icon,
			R.raw.anim22_icon, R.raw.anim23_icon, R.raw.anim24_icon,
			R.raw.anim25_icon, R.raw.anim26_icon, R.raw.anim27_icon,
			R.raw.anim28_icon, R.raw.anim29_icon, R.raw.anim30_icon};
	// 显示的资源多个大图
	public static Integer[] mImageIds = { R.raw.anim01, R.raw.anim04,
			R.raw.anim06, R.raw.anim08, R.raw.anim09, R.raw.anim10,
			R.raw.anim11, R.raw.anim13, R.raw.anim14, R.raw.anim15,
			R.raw.anim16, R.raw.anim17, R.raw.anim18, R.raw.anim19,
			R.raw.anim20, R.raw.anim21, R.raw.anim22, R.raw.anim23,
			R.raw.anim24, R.raw.anim25, R.raw.anim26, R.raw.anim27,
			R.raw.anim28, R.raw.anim29, R.raw.anim30};
	private Context mContext;
	private int imageWidth;

	public GridAdapter1(Context context) {
		mContext = context;
		// The downsampling threshold is 200 pixels; an image at or below it on both sides is
		// decoded without reduction.
		imageWidth = 200;
	}

	@Override
	public int getCount() {
		// The grid size comes from mImageIds alone; mImageIconIds, also 25 entries, is only
		// exposed as a public static array.
		return mImageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		/*
		 * 根据图片大小进行压缩（BitmapFactory.Options图片缓存参数）
		 */
		// 默认的的需要压缩的原图片，此处压缩为100 的倍数
		BitmapFactory.Options options = new BitmapFactory.Options();
		// 如果只想得到图片的大小，不解析不到内存
		options.inJustDecodeBounds = true;
		// This is a bounds-only pass: no bitmap is kept, but outWidth and outHeight are filled in
		// for the check below.
		BitmapFactory.decodeResource(mContext.getResources(),
				mImageIds[position], options);
		// 设置了此属性一定要记得将值设置为false
		// 原始图片的大小
		int imgHeight = options.outHeight;
		int imgWidth = options.outWidth;
		// 开始按比例计算需要压缩的插值
		if (imgHeight > imageWidth || imgWidth > imageWidth) {
			// Each side's factor is its whole hundreds plus one. For example, 300 by 250 gives 4
			// and 3, so inSampleSize is 4 and the decoded bitmap is 75 by 63 (rounded up).
			int bfHeight = (int) ((float) imgHeight / 100.0) + 1;
			int bfWidth = (int) ((float) imgWidth / 100.0) + 1;
			// 为了等比例缩小，选择宽高中缩小比例最大的那个数值
			int inSampleSize = bfHeight > bfWidth ? bfHeight : bfWidth;
			// 得到缩小的比例
			options.inSampleSize = inSampleSize;
		}
		// 把原图按比例缩小
		options.inJustDecodeBounds = false;
		// This is the real decode; it reuses the same options, now with inSampleSize set when the
		// threshold was passed.
		Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(),
				mImageIds[position], options);
		// Each call decodes again and builds a new ImageView for the position.
		ImageView i = new ImageView(mContext);
		i.setImageBitmap(bm);
		// 这里可以设置三种类型：
		// ScaleType.CENTER显示图片的中心。
		// ScaleType.CENTER_CROP显示图片的中心，图片拉伸保持纵横比填充在视图。
		// ScaleType.FIT_CENTER在视图显示的图像匹配。
		i.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Every cell is a fixed 300 by 180 pixels, and CENTER_CROP scales the bitmap to cover it.
		i.setLayoutParams(new AbsListView.LayoutParams(300, 180));
		return i;
	}
}
