/*
 * Builds a row of CustomFaceGradientView instances, each given a fixed face alpha, with alphas
 * evenly spaced from 0 to 100. The constructor inflates the layout, finds the LinearLayout
 * add_layout, reads the screen width in pixels and fills the row with three views. setView later
 * swaps in three to six views by calling the matching setXItems method with the width divided by
 * that count. Each of those methods first empties the row, so repeated calls replace the views
 * rather than add to them. The fields linearLayout and width are set once in the constructor and
 * read by every later call.
 */
package com.ralderel.animalface.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralderel.animalface.R;

/**
 * 横向分割显示多个不同透明度的人脸渐变视图
 */
public class FaceHorizontalSplit extends FrameLayout {

	// 线性布局
	LinearLayout linearLayout;

	// 屏幕宽度
	int width;

	/**
	 * The (Context, AttributeSet) signature is the one the layout inflater uses, which lets this
	 * view be declared in an XML layout.
	 */
	@SuppressLint("NewApi")
	public FaceHorizontalSplit(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 获得LayoutInflater实例
		LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing true for attachToRoot makes the inflated content a child of this FrameLayout, so
		// the findViewById lookup for add_layout only works after this call.
		layoutInflater.inflate(R.layout.view_facehorizontalsplit, this, true);

		// 线性布局
		linearLayout = (LinearLayout) findViewById(R.id.add_layout);

		// 获取手机屏幕分辨率
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// This is the full display width, not the width this view is measured to, and every view
		// in the row gets an equal share of it; the constructor starts with three views, so a
		// width of 1080 gives 360 pixels each.
		width = dm.widthPixels;
		// 设置视图控件
		setThreeItems(linearLayout, width / 3);
	}
	/**
	 * 设置脸部视图的ImageView个数
	 * 
	 * @param linearlayout 承载视图的布局
	 * @param imageViewWidth 每个视图的宽度
	 */
	public void setThreeItems(LinearLayout linearlayout, int imageViewWidth) {
		// 先清空LinearLayout中所有的View
		linearlayout.removeAllViews();
		// 添加CustomFaceGradientView
		// 参数1：默认情况透明度
		CustomFaceGradientView mergeFaceView1 = new CustomFaceGradientView(
				getContext());
		// Each view gets a fixed pixel width and the parent's full height, and the LinearLayout
		// keeps the views in the order they are added.
		mergeFaceView1.setLayoutParams(new FrameLayout.LayoutParams(
				imageViewWidth, FrameLayout.LayoutParams.MATCH_PARENT));
		// With three views the alphas step by 50: 0, 50, 100.
		mergeFaceView1.setFaceAlpha(0);
		// Adding order decides position, so the alphas read in increasing order along the row.
		linearlayout.addView(mergeFaceView1);

		// 参数1：默认情况透明度
		CustomFaceGradientView mergeFaceView2 = new CustomFaceGradientView(
				getContext());
		mergeFaceView2.setLayoutParams(new FrameLayout.LayoutParams(
				imageViewWidth, FrameLayout.LayoutParams.MATCH_PARENT));
		// The middle view sits halfway between the two ends.
		mergeFaceView2.setFaceAlpha(50);
		linearlayout.addView(mergeFaceView2);

		// 参数1：默认情况透明度
		CustomFaceGradientView mergeFaceView3 = new CustomFaceGradientView(
				getContext());
		mergeFaceView3.setLayoutParams(new FrameLayout.LayoutParams(
				imageViewWidth, FrameLayout.LayoutParams.MATCH_PARENT));
		mergeFaceView3.setFaceAlpha(100);
		linearlayout.addView(mergeFaceView3);
	}
	/**
	 * 设置脸部视图的ImageView个数
	 * 
	 * @param linearlayout 承载视图的布局
	 * @param imageViewWidth 每个视图的宽度
	 */
	public void setFourItems(LinearLayout linearlayout, int imageViewWidth) {
		// 先清空LinearLayout中所有的View
		linearlayout.removeAllViews();
		// 添加CustomFaceGradientView
		// 参数1：默认情况透明度
		CustomFaceGradientView mergeFaceView1 = new CustomFaceGradientView(
				getContext());
		mergeFaceView1.setLayoutParams(new FrameLayout.LayoutParams(
				imageViewWidth, FrameLayout.LayoutParams.MATCH_PARENT));
		// With four views the alphas run 0, 33, 66, 100; the last step is 34 because 100 does not
		// divide evenly by 3.
		mergeFaceView1.setFaceAlpha(0);
		linearlayout.addView(mergeFaceView1);

		// 参数1：默认情况透明度
		CustomFaceGradientView mergeFaceView2 = new CustomFaceGradientView(
				getContext());
		mergeFaceView2.setLayoutParams(new FrameLayout.LayoutParams(
				imageViewWidth, FrameLayout.LayoutParams.MATCH_PARENT));
		// The rounded value 33 for this step keeps the spacing as close to even as whole numbers
		// allow.
		mergeFaceView2.setFaceAlpha(33);
		linearlayout.addView(mergeFaceView2);

		// 参数1：默认情况透明度
		CustomFaceGradientView mergeFaceView3 = new CustomFaceGradientView(
				getContext());
		mergeFaceView3.setLayoutParams(new FrameLayout.LayoutParams(
				imageViewWidth, FrameLayout.LayoutParams.MATCH_PARENT));
		mergeFaceView3.setFaceAlpha(66);
		linearlayout.addView(mergeFaceView3);

		// 参数1：默认情况透明度
		CustomFaceGradientView mergeFaceView4 = new CustomFaceGradientView(
				getContext());
		mergeFaceView4.setLayoutParams(new FrameLayout.LayoutParams(
				imageViewWidth, FrameLayout.LayoutParams.MATCH_PARENT));
		mergeFaceView4.setFaceAlpha(100);
		linearlayout.addView(mergeFaceView4);
	}
	/**
	 * 设置脸部视图的ImageView个数
	 * 
	 * @param linearlayout 承载视图的布局
	 * @param imageViewWidth 每个视图的宽度
	 */
	public void setFiveItems(LinearLayout linearlayout, int imageViewWidth) {
		// 先清空LinearLayout中所有的View
		linearlayout.removeAllViews();
		// 添加CustomFaceGradientView
		// 参数1：默认情况透明度
		CustomFaceGradientView mergeFaceView1 = new CustomFaceGradientView(
				getContext());
		mergeFaceView1.setLayoutParams(new FrameLayout.LayoutParams(
				imageViewWidth, FrameLayout.LayoutParams.MATCH_PARENT));
		// With five views the alphas step by exactly 25: 0, 25, 50, 75, 100.
		mergeFaceView1.setFaceAlpha(0);
		linearlayout.addView(mergeFaceView1);

		// 参数1：默认情况透明度
		CustomFaceGradientView mergeFaceView2 = new CustomFaceGradientView(
				getContext());
		mergeFaceView2.setLayoutParams(new FrameLayout.LayoutParams(
				imageViewWidth, FrameLayout.LayoutParams.MATCH_PARENT));
		mergeFaceView2.setFaceAlpha(25);
		linearlayout.addView(mergeFaceView2);

		// 参数1：默认情况透明度
		CustomFaceGradientView mergeFaceView3 = new CustomFaceGradientView(
				getContext());
		mergeFaceView3.setLayoutParams(new FrameLayout.LayoutParams(
				imageViewWidth, FrameLayout.LayoutParams.MATCH_PARENT));
		mergeFaceView3.setFaceAlpha(50);
		linearlayout.addView(mergeFaceView3);

		// 参数1：默认情况透明度
		CustomFaceGradientView mergeFaceView4 = new CustomFaceGradientView(
				getContext());
		mergeFaceView4.setLayoutParams(new FrameLayout.LayoutParams(
				imageViewWidth, FrameLayout.LayoutParams.MATCH_PARENT));
		mergeFaceView4.setFaceAlpha(75);
		linearlayout.addView(mergeFaceView4);

		// 参数1：默认情况透明度
		CustomFaceGradientView mergeFaceView5 = new CustomFaceGradientView(
				getContext());
		mergeFaceView5.setLayoutParams(new FrameLayout.LayoutParams(
				imageViewWidth, FrameLayout.LayoutParams.MATCH_PARENT));
		mergeFaceView5.setFaceAlpha(100);
		linearlayout.addView(mergeFaceView5);
	}
	/**
	 * 设置脸部视图的ImageView个数
	 * 
	 * @param linearlayout 承载视图的布局
	 * @param imageViewWidth 每个视图的宽度
	 */
	public void setSixItems(LinearLayout linearlayout, int imageViewWidth) {
		// 先清空LinearLayout中所有的View
		linearlayout.removeAllViews();
		// 添加CustomFaceGradientView
		// 参数1：默认情况透明度
		CustomFaceGradientView mergeFaceView1 = new CustomFaceGradientView(
				getContext());
		mergeFaceView1.setLayoutParams(new FrameLayout.LayoutParams(
				imageViewWidth, FrameLayout.LayoutParams.MATCH_PARENT));
		// With six views the alphas step by 20: 0, 20, 40, 60, 80, 100.
		mergeFaceView1.setFaceAlpha(0);
		linearlayout.addView(mergeFaceView1);

		// 参数1：默认情况透明度
		CustomFaceGradientView mergeFaceView2 = new CustomFaceGradientView(
				getContext());
		mergeFaceView2.setLayoutParams(new FrameLayout.LayoutParams(
				imageViewWidth, FrameLayout.LayoutParams.MATCH_PARENT));
		mergeFaceView2.setFaceAlpha(20);
		linearlayout.addView(mergeFaceView2);

		// 参数1：默认情况透明度
		CustomFaceGradientView mergeFaceView3 = new CustomFaceGradientView(
				getContext());
		mergeFaceView3.setLayoutParams(new FrameLayout.LayoutParams(
				imageViewWidth, FrameLayout.LayoutParams.MATCH_PARENT));
		mergeFaceView3.setFaceAlpha(40);
		linearlayout.addView(mergeFaceView3);

		// 参数1：默认情况透明度
		CustomFaceGradientView mergeFaceView4 = new CustomFaceGradientView(
				getContext());
		mergeFaceView4.setLayoutParams(new FrameLayout.LayoutParams(
				imageViewWidth, FrameLayout.LayoutParams.MATCH_PARENT));
		mergeFaceView4.setFaceAlpha(60);
		linearlayout.addView(mergeFaceView4);

		// 参数1：默认情况透明度
		CustomFaceGradientView mergeFaceView5 = new CustomFaceGradientView(
				getContext());
		mergeFaceView5.setLayoutParams(new FrameLayout.LayoutParams(
				imageViewWidth, FrameLayout.LayoutParams.MATCH_PARENT));
		mergeFaceView5.setFaceAlpha(80);
		linearlayout.addView(mergeFaceView5);

		// 参数1：默认情况透明度
		CustomFaceGradientView mergeFaceView6 = new CustomFaceGradientView(
				getContext());
		mergeFaceView6.setLayoutParams(new FrameLayout.LayoutParams(
				imageViewWidth, FrameLayout.LayoutParams.MATCH_PARENT));
		// The last view in every setXItems method gets 100, so each row spans the same range from
		// 0 to 100.
		mergeFaceView6.setFaceAlpha(100);
		linearlayout.addView(mergeFaceView6);
	}
	
	/**
	 * 
	 * 功能描述：设置视图
	 * 
	 * @param imageviewNum 视图个数（3到6）
	 * 本方法不会抛出异常
	 *
	 */
	public void setView(int imageviewNum){ 
		// Only counts 3 to 6 rebuild the row; any other value falls through to default and leaves
		// the current views untouched.
		switch (imageviewNum) {
		case 3:
			// Integer division drops the remainder: a width of 1000 gives 333 per view, so the
			// three views cover 999 pixels.
			setThreeItems(linearLayout, width / 3);
			break;
		case 4:
			// For example, 1080 / 4 gives 270 pixels per view.
			setFourItems(linearLayout, width / 4);

			break;
		case 5:
			// For example, 720 / 5 gives 144 pixels per view.
			setFiveItems(linearLayout, width / 5);

			break;
		case 6:
			// For example, 1080 / 6 gives 180 pixels per view.
			setSixItems(linearLayout, width / 6);

			break;

		// Out-of-range counts neither throw nor clear the layout.
		default:
			break;
		}
	}
}
