/*
 * Builds a vertical stack of CustomEyeGradientView rows inside the linear layout inflated from
 * view_facehorizontalsplit. Each row fills the width and gets an equal share of one fixed total
 * height. The constructor takes that total from the screen width in pixels, so the stack is as
 * tall as the screen is wide, and it starts with three rows. setView picks a row count from 3 to 6
 * and calls the matching setXItems method. That method clears the layout and adds rows whose face
 * alpha rises in even steps from 0 on the top row to 100 on the bottom.
 */
package com.ralderel.animalface.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralderel.animalface.R;

public class EyeVerticallySplit extends FrameLayout {
	/**
	 * Container from the inflated layout that receives the rows; the constructor and setView both
	 * hand this same layout to the setXItems methods.
	 */
	LinearLayout linearLayout;

	@SuppressLint("NewApi")
	public EyeVerticallySplit(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_facehorizontalsplit, this, true);
		this.linearLayout = (LinearLayout) findViewById(R.id.add_layout);
		// Rows are stacked top to bottom, so each row's height is its share of the total.
		this.linearLayout.setOrientation(LinearLayout.VERTICAL);
		DisplayMetrics display = getResources().getDisplayMetrics();
		// The display width, not its height, is the total; e.g. a 1080 px wide screen gives 1080,
		// so three rows get 360 px each.
		this.height = display.widthPixels;
		// Integer division drops the remainder, e.g. 1000 / 3 = 333 per row, leaving 1 px of the
		// total unfilled.
		setThreeItems(linearLayout, height / 3);
	}

	/**
	 * Clears the layout first so repeated calls replace the rows instead of appending to them. It
	 * then adds three full-width rows of the given height with face alpha 0, 50 and 100.
	 */
	public void setThreeItems(LinearLayout linearLayout, int height) {
		linearLayout.removeAllViews();
		CustomEyeGradientView customEyeGradientView1 = new CustomEyeGradientView(
				getContext());
		// LayoutParams here resolves to the FrameLayout nested class inherited by this view; it
		// carries the MATCH_PARENT width and the per-row height into the LinearLayout on addView.
		customEyeGradientView1.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customEyeGradientView1.setFaceAlpha(0);
		linearLayout.addView(customEyeGradientView1);
		CustomEyeGradientView customEyeGradientView2 = new CustomEyeGradientView(
				getContext());
		customEyeGradientView2.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customEyeGradientView2.setFaceAlpha(50);
		linearLayout.addView(customEyeGradientView2);
		CustomEyeGradientView customEyeGradientView3 = new CustomEyeGradientView(
				getContext());
		customEyeGradientView3.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customEyeGradientView3.setFaceAlpha(100);
		linearLayout.addView(customEyeGradientView3);
	}

	/**
	 * Same pattern with four rows; the alpha steps are 33, 33 and 34, since 100 does not divide
	 * evenly by three.
	 */
	public void setFourItems(LinearLayout linearLayout, int height) {
		linearLayout.removeAllViews();
		CustomEyeGradientView customEyeGradientView1 = new CustomEyeGradientView(
				getContext());
		customEyeGradientView1.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customEyeGradientView1.setFaceAlpha(0);
		linearLayout.addView(customEyeGradientView1);

		CustomEyeGradientView customEyeGradientView2 = new CustomEyeGradientView(
				getContext());
		customEyeGradientView2.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customEyeGradientView2.setFaceAlpha(33);
		linearLayout.addView(customEyeGradientView2);

		CustomEyeGradientView customEyeGradientView3 = new CustomEyeGradientView(
				getContext());
		customEyeGradientView3.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customEyeGradientView3.setFaceAlpha(66);
		linearLayout.addView(customEyeGradientView3);

		CustomEyeGradientView customEyeGradientView4 = new CustomEyeGradientView(
				getContext());
		customEyeGradientView4.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customEyeGradientView4.setFaceAlpha(100);
		linearLayout.addView(customEyeGradientView4);
	}

	/**
	 * Five rows, with alpha in steps of 25: 0, 25, 50, 75, 100.
	 */
	public void setFiveItems(LinearLayout linearLayout, int height) {
		linearLayout.removeAllViews();
		CustomEyeGradientView customEyeGradientView1 = new CustomEyeGradientView(
				getContext());
		customEyeGradientView1.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customEyeGradientView1.setFaceAlpha(0);
		linearLayout.addView(customEyeGradientView1);

		CustomEyeGradientView customEyeGradientView2 = new CustomEyeGradientView(
				getContext());
		customEyeGradientView2.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customEyeGradientView2.setFaceAlpha(25);
		linearLayout.addView(customEyeGradientView2);

		CustomEyeGradientView customEyeGradientView3 = new CustomEyeGradientView(
				getContext());
		customEyeGradientView3.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customEyeGradientView3.setFaceAlpha(50);
		linearLayout.addView(customEyeGradientView3);

		CustomEyeGradientView customEyeGradientView4 = new CustomEyeGradientView(
				getContext());
		customEyeGradientView4.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customEyeGradientView4.setFaceAlpha(75);
		linearLayout.addView(customEyeGradientView4);

		CustomEyeGradientView customEyeGradientView5 = new CustomEyeGradientView(
				getContext());
		customEyeGradientView5.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customEyeGradientView5.setFaceAlpha(100);
		linearLayout.addView(customEyeGradientView5);
	}

	/**
	 * Six rows, with alpha in steps of 20 from 0 to 100.
	 */
	public void setSixItems(LinearLayout linearLayout, int height) {
		linearLayout.removeAllViews();
		CustomEyeGradientView customEyeGradientView1 = new CustomEyeGradientView(
				getContext());
		customEyeGradientView1.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customEyeGradientView1.setFaceAlpha(0);
		linearLayout.addView(customEyeGradientView1);

		CustomEyeGradientView customEyeGradientView2 = new CustomEyeGradientView(
				getContext());
		customEyeGradientView2.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customEyeGradientView2.setFaceAlpha(20);
		linearLayout.addView(customEyeGradientView2);

		CustomEyeGradientView customEyeGradientView3 = new CustomEyeGradientView(
				getContext());
		customEyeGradientView3.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customEyeGradientView3.setFaceAlpha(40);
		linearLayout.addView(customEyeGradientView3);

		CustomEyeGradientView customEyeGradientView4 = new CustomEyeGradientView(
				getContext());
		customEyeGradientView4.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customEyeGradientView4.setFaceAlpha(60);
		linearLayout.addView(customEyeGradientView4);

		CustomEyeGradientView customEyeGradientView5 = new CustomEyeGradientView(
				getContext());
		customEyeGradientView5.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customEyeGradientView5.setFaceAlpha(80);
		linearLayout.addView(customEyeGradientView5);

		CustomEyeGradientView customEyeGradientView6 = new CustomEyeGradientView(
				getContext());
		customEyeGradientView6.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customEyeGradientView6.setFaceAlpha(100);
		linearLayout.addView(customEyeGradientView6);

	}

	/**
	 * Total height to split among the rows; it is set once in the constructor, before any setView
	 * call can run.
	 */
	int height;

	/**
	 * Divides the stored total by count and rebuilds the rows; e.g. count 4 with a 1080 total
	 * gives four 270 px rows. Counts outside 3 to 6 fall to default and leave the current rows in
	 * place.
	 */
	public void setView(int count) {
		switch (count) {
		case 3:
			this.setThreeItems(linearLayout, height / 3);
			break;
		case 4:
			this.setFourItems(linearLayout, height / 4);
			break;
		case 5:
			this.setFiveItems(linearLayout, height / 5);
			break;
		case 6:
			this.setSixItems(linearLayout, height / 6);
			break;
		default:
			break;
		}
	}
}
