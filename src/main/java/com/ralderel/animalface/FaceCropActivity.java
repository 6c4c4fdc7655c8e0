/*
 * Hosts the crop view for one picture. On accept, it writes the gallery image view's current
 * rendering to a fixed temporary PNG, then opens the editor chosen by the caller's "do" extra. The
 * extra is read twice. onCreate uses a default of 1 and switches the crop view to model 2 only for
 * the value 3. onPostExecute uses a default of 0 and opens nothing when the extra is missing or
 * outside 1 to 4.
 */
package com.ralderel.animalface;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.ralderel.animalface.view.FaceCropView;
import com.ralderel.animalface.view.ImageViewTouch;

import java.io.File;
import java.io.FileOutputStream;

public class FaceCropActivity extends Activity {
	FaceCropView faceCropView;
	ImageViewTouch galleryImage;
	private FrameLayout layout_accept;
	private StartAppAd startAppAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
		setContentView(R.layout.activity_face_crop);
		StartAppAd.showSlider(this);
		startAppAd = new StartAppAd(this);
		FrameLayout fl_back = (FrameLayout) findViewById(R.id.fl_back);

		fl_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});

		faceCropView = (FaceCropView) findViewById(R.id.facecrop);
		layout_accept = (FrameLayout) findViewById(R.id.layout_accept);
		// galleryImage is found inside faceCropView, and only that image view, not the whole crop
		// view, is captured on save.
		galleryImage = (ImageViewTouch) faceCropView
				.findViewById(R.id.img_pic);
		if (getIntent().getIntExtra("do", 1) == 3) {
			faceCropView.setModel(2);
		}

		layout_accept.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new task is built per tap, and its progress dialog appears as soon as the task
				// is constructed.
				new SaveImage().execute();

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	class SaveImage extends AsyncTask<Void, Void, Void> {
		Bitmap bmp = null;
		boolean isSaved = false;
		private String fileName;
		private ProgressDialog dialog = ProgressDialog.show(
				FaceCropActivity.this,
				getString(R.string.saving_title),
				getString(R.string.saving_to_sd), true);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				dialog.show();

				galleryImage.setDrawingCacheEnabled(true);
				// Captured on the UI thread as RGB_565. A null cache makes copy throw, which
				// leaves bmp null, so compress later fails and the failure toast appears.
				bmp = galleryImage.getDrawingCache(true).copy(Config.RGB_565,
						false);
				galleryImage.destroyDrawingCache();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				galleryImage.setDrawingCacheEnabled(false);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			File pics = new File(Environment.getExternalStorageDirectory()
					.toString() + "/" + "AnimalFaceTemp");
			if (!pics.exists()) {
				pics.mkdirs();
			}
			try {
				// The path is always AnimalFaceTemp/tmp.png, so each accept overwrites the
				// previous temporary picture.
				fileName = pics.getAbsolutePath() + "/" + "tmp.png";

			} catch (Exception e) {
			}
			FileOutputStream fOut;
			try {
				fOut = new FileOutputStream(fileName);
				try {
					isSaved = bmp.compress(Bitmap.CompressFormat.PNG, 90, fOut);

				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						fOut.close();
					} catch (Throwable t) {
					}
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			dialog.dismiss();
			// On failure the user stays on the crop screen and nothing is launched.
			if (!isSaved) {
				Toast.makeText(getApplicationContext(), "Picture Is Not Saved!", 1000).show();
				return;
			}
			// This runs only after the file has been written and closed, so tmp.png is on disk
			// when the next screen starts. For example, do=3 opens EyeSplitActivity and do=2 opens
			// FaceSplitActivity. This activity is not finished, so it stays on the back stack.
			switch (getIntent().getIntExtra("do", 0)) {
			case 1:
				Intent intent = new Intent(getApplicationContext(),
						GradientActivity.class);
				startActivity(intent);
				break;
			case 2:
				Intent intent2 = new Intent(getApplicationContext(),
						FaceSplitActivity.class);
				startActivity(intent2);
				break;
			case 3:
				Intent intent3 = new Intent(getApplicationContext(),
						EyeSplitActivity.class);
				startActivity(intent3);
				break;
			case 4:
				Intent intent4 = new Intent(getApplicationContext(),
						MutliMaskActivity.class);
				startActivity(intent4);
				break;

			default:
				break;
			}

		}
	}
}
