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
	LinearLayout linearLayout;

	@SuppressLint("NewApi")
	public EyeVerticallySplit(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_facehorizontalsplit, this, true);
		this.linearLayout = (LinearLayout) findViewById(R.id.add_layout);
		this.linearLayout.setOrientation(LinearLayout.VERTICAL);
		DisplayMetrics display = getResources().getDisplayMetrics();
		this.height = display.widthPixels;
		setThreeItems(linearLayout, height / 3);
	}

	public void setThreeItems(LinearLayout linearLayout, int height) {
		linearLayout.removeAllViews();
		CustomEyeGradientView customFaceGradientView1 = new CustomEyeGradientView(
				getContext());
		customFaceGradientView1.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customFaceGradientView1.setFaceAlpha(0);
		linearLayout.addView(customFaceGradientView1);
		CustomEyeGradientView customFaceGradientView2 = new CustomEyeGradientView(
				getContext());
		customFaceGradientView2.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customFaceGradientView2.setFaceAlpha(50);
		linearLayout.addView(customFaceGradientView2);
		CustomEyeGradientView customFaceGradientView3 = new CustomEyeGradientView(
				getContext());
		customFaceGradientView3.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customFaceGradientView3.setFaceAlpha(100);
		linearLayout.addView(customFaceGradientView3);
	}

	public void setFourItems(LinearLayout linearLayout, int height) {
		linearLayout.removeAllViews();
		CustomEyeGradientView customFaceGradientView1 = new CustomEyeGradientView(
				getContext());
		customFaceGradientView1.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customFaceGradientView1.setFaceAlpha(0);
		linearLayout.addView(customFaceGradientView1);

		CustomEyeGradientView customFaceGradientView2 = new CustomEyeGradientView(
				getContext());
		customFaceGradientView2.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customFaceGradientView2.setFaceAlpha(33);
		linearLayout.addView(customFaceGradientView2);

		CustomEyeGradientView customFaceGradientView3 = new CustomEyeGradientView(
				getContext());
		customFaceGradientView3.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customFaceGradientView3.setFaceAlpha(66);
		linearLayout.addView(customFaceGradientView3);

		CustomEyeGradientView customFaceGradientView4 = new CustomEyeGradientView(
				getContext());
		customFaceGradientView4.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customFaceGradientView4.setFaceAlpha(100);
		linearLayout.addView(customFaceGradientView4);
	}

	public void setFiveItems(LinearLayout linearLayout, int height) {
		linearLayout.removeAllViews();
		CustomEyeGradientView customFaceGradientView1 = new CustomEyeGradientView(
				getContext());
		customFaceGradientView1.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customFaceGradientView1.setFaceAlpha(0);
		linearLayout.addView(customFaceGradientView1);

		CustomEyeGradientView customFaceGradientView2 = new CustomEyeGradientView(
				getContext());
		customFaceGradientView2.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customFaceGradientView2.setFaceAlpha(25);
		linearLayout.addView(customFaceGradientView2);

		CustomEyeGradientView customFaceGradientView3 = new CustomEyeGradientView(
				getContext());
		customFaceGradientView3.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customFaceGradientView3.setFaceAlpha(50);
		linearLayout.addView(customFaceGradientView3);

		CustomEyeGradientView customFaceGradientView4 = new CustomEyeGradientView(
				getContext());
		customFaceGradientView4.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customFaceGradientView4.setFaceAlpha(75);
		linearLayout.addView(customFaceGradientView4);

		CustomEyeGradientView customFaceGradientView5 = new CustomEyeGradientView(
				getContext());
		customFaceGradientView5.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customFaceGradientView5.setFaceAlpha(100);
		linearLayout.addView(customFaceGradientView5);
	}

	public void setSixItems(LinearLayout linearLayout, int height) {
		linearLayout.removeAllViews();
		CustomEyeGradientView customFaceGradientView1 = new CustomEyeGradientView(
				getContext());
		customFaceGradientView1.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customFaceGradientView1.setFaceAlpha(0);
		linearLayout.addView(customFaceGradientView1);

		CustomEyeGradientView customFaceGradientView2 = new CustomEyeGradientView(
				getContext());
		customFaceGradientView2.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customFaceGradientView2.setFaceAlpha(20);
		linearLayout.addView(customFaceGradientView2);

		CustomEyeGradientView customFaceGradientView3 = new CustomEyeGradientView(
				getContext());
		customFaceGradientView3.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customFaceGradientView3.setFaceAlpha(40);
		linearLayout.addView(customFaceGradientView3);

		CustomEyeGradientView customFaceGradientView4 = new CustomEyeGradientView(
				getContext());
		customFaceGradientView4.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customFaceGradientView4.setFaceAlpha(60);
		linearLayout.addView(customFaceGradientView4);

		CustomEyeGradientView customFaceGradientView5 = new CustomEyeGradientView(
				getContext());
		customFaceGradientView5.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customFaceGradientView5.setFaceAlpha(80);
		linearLayout.addView(customFaceGradientView5);

		CustomEyeGradientView customFaceGradientView6 = new CustomEyeGradientView(
				getContext());
		customFaceGradientView6.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height));
		customFaceGradientView6.setFaceAlpha(100);
		linearLayout.addView(customFaceGradientView6);

	}

	int height;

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
