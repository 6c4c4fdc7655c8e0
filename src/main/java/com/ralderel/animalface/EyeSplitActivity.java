/*
 * Shows the eye split editor full screen and lets the user pick a 3, 4, 5 or 6 split, save the
 * composed picture, share it, or go back to the eye picker. Save and share each run an AsyncTask.
 * On the UI thread, onPreExecute snapshots face_split_relative. In the background, doInBackground
 * writes the snapshot as a timestamped PNG under AnimalFace on external storage. Then
 * onPostExecute dismisses the task's progress dialog. The picker, FaceGrid2, stores its choice
 * under the "eye" preference and starts a new instance of this activity, so this one finishes
 * right after launching it.
 */
package com.ralderel.animalface;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.ralderel.animalface.view.EyeVerticallySplit;
import com.ralderel.animalface.view.FaceBottomViewSplit;
import com.ralderel.animalface.view.FaceNumberBottomView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EyeSplitActivity extends Activity implements OnClickListener {
	EyeVerticallySplit eyeVerticallySplit;
	FaceBottomViewSplit faceBottomView;
	FaceNumberBottomView numberBottomView;
	boolean isEffectLayoutVisible = false;
	LinearLayout ll_face, ll_split, ll_three, ll_four, ll_five, ll_six;
	RelativeLayout face_split_relative;

	LinearLayout save_face, share_face, choose_pics, ll_save;
	private StartAppAd startAppAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window flags and the no-title feature are set before setContentView, because
		// requestWindowFeature throws once content has been added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
		setContentView(R.layout.activity_main_eyessplitnew);
		StartAppAd.showSlider(this);
		startAppAd = new StartAppAd(this);
		FrameLayout fl_back = (FrameLayout) findViewById(R.id.fl_back);
		save_face = (LinearLayout) findViewById(R.id.face_save);
		share_face = (LinearLayout) findViewById(R.id.face_share);

		choose_pics = (LinearLayout) findViewById(R.id.face_choose);
		face_split_relative = (RelativeLayout) findViewById(R.id.face_split_relative);
		fl_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
		share_face.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap builds a new task, and its progress dialog appears while the task is
				// being constructed, before execute runs.
				new ShareImage(true).execute();
			}
		});
		save_face.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				new SaveImage(true).execute();
			}
		});
		choose_pics.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent eye = new Intent(EyeSplitActivity.this, FaceGrid2.class);
				startActivity(eye);
				finish();
			}
		});
		// The number buttons live inside the bottom bar view, so they are looked up through its
		// subtree rather than the whole activity layout.
		eyeVerticallySplit = (EyeVerticallySplit) findViewById(R.id.size);
		faceBottomView = (FaceBottomViewSplit) findViewById(R.id.control_bar);
		numberBottomView = (FaceNumberBottomView) findViewById(R.id.bottom_bar);
		ll_three = (LinearLayout) numberBottomView
				.findViewById(R.id.ll_three);
		ll_three.setOnClickListener(this);

		ll_four = (LinearLayout) numberBottomView.findViewById(R.id.ll_four);
		ll_four.setOnClickListener(this);

		ll_five = (LinearLayout) numberBottomView.findViewById(R.id.ll_five);
		ll_five.setOnClickListener(this);

		ll_six = (LinearLayout) numberBottomView.findViewById(R.id.ll_six);
		ll_six.setOnClickListener(this);

	}

	protected void saveToSdCard(Bitmap bitmap) {
	}

	/**
	 * Only the four number buttons use this activity as their listener; each passes its count, 3
	 * to 6, to the split view's setView, and any other id falls to the default and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_three:
			eyeVerticallySplit.setView(3);
			break;
		case R.id.ll_four:
			eyeVerticallySplit.setView(4);
			break;
		case R.id.ll_five:
			eyeVerticallySplit.setView(5);
			break;
		case R.id.ll_six:
			eyeVerticallySplit.setView(6);
			break;

		default:
			break;
		}
	}

	class SaveImage extends AsyncTask<Void, Void, Void> {
		boolean isSaved = false;
		Bitmap bmp = null;
		boolean isShare = false;
		String fileName = null;
		/**
		 * Created and shown as a field initializer, so the dialog is on screen from the moment the
		 * task is constructed on the UI thread until onPostExecute dismisses it.
		 */
		private ProgressDialog dialog = ProgressDialog.show(
				EyeSplitActivity.this,
				getString(R.string.saving_title),
				getString(R.string.saving_to_sd), true);

		public SaveImage(boolean share) {
			isShare = true;
		}

		/**
		 * The snapshot is taken here on the UI thread, where view drawing must happen. Copying to
		 * RGB_565 drops alpha and uses 2 bytes per pixel, and the copy survives
		 * destroyDrawingCache. If the cache is null the copy throws, bmp stays null, and the later
		 * compress fails with isSaved left false.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				face_split_relative.setDrawingCacheEnabled(true);
				bmp = face_split_relative.getDrawingCache(true).copy(
						Config.RGB_565, false);
				face_split_relative.destroyDrawingCache();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Disabling in finally keeps the view from holding a cache after a failed capture.
				face_split_relative.setDrawingCacheEnabled(false);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			File pics = new File(Environment.getExternalStorageDirectory()
					.toString() + "/" + "AnimalFace");
			if (!pics.exists()) {
				pics.mkdirs();
			}
			try {
				// The name has one-second resolution, so two saves within the same second target
				// the same path and the later one replaces the earlier file.
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy_MM_dd_HH_mm_ss");
				Date curDate = new Date();
				fileName = pics.getAbsolutePath() + "/"
						+ formatter.format(curDate) + ".png";

			} catch (Exception e) {
			}
			FileOutputStream fOut;
			try {
				fOut = new FileOutputStream(fileName);
				try {
					// PNG is lossless, so the quality value 90 has no effect; a false return or an
					// exception here leaves isSaved false.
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

			super.onPostExecute(result);
			// isSaved stays false for any failure in capture, opening the file or compression, so
			// the toast reflects the whole pipeline.
			dialog.dismiss();
			Toast.makeText(getApplicationContext(),
					isSaved ? "Picture Is Saved!" : "Picture Is Not Saved!", 1000)
					.show();

		}
	}

	class ShareImage extends AsyncTask<Void, Void, Void> {
		boolean isSaved = false;
		Bitmap bmp = null;
		boolean isShare = false;
		String fileName = null;
		private ProgressDialog dialog = ProgressDialog.show(
				EyeSplitActivity.this,
				getString(R.string.saving_title),
				getString(R.string.saving_to_sd), true);

		public ShareImage(boolean share) {

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				face_split_relative.setDrawingCacheEnabled(true);
				bmp = face_split_relative.getDrawingCache(true).copy(
						Config.RGB_565, false);
				face_split_relative.destroyDrawingCache();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				face_split_relative.setDrawingCacheEnabled(false);
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			File pics = new File(Environment.getExternalStorageDirectory()
					.toString() + "/" + "AnimalFace");
			if (!pics.exists()) {
				pics.mkdirs();
			}
			try {
				SimpleDateFormat formatter = new SimpleDateFormat(
						"yyyy_MM_dd_HH_mm_ss");
				Date curDate = new Date();
				fileName = pics.getAbsolutePath() + "/"
						+ formatter.format(curDate) + ".png";

			} catch (Exception e) {
			}
			// fOut starts as null so the finally block can reach it. If opening the file fails,
			// the close call throws and is swallowed, and isSaved stays false.
			FileOutputStream fOut = null;

			// The share chooser is started only when the file was written.
			try {
				fOut = new FileOutputStream(fileName);
				isSaved = bmp.compress(Bitmap.CompressFormat.PNG, 90, fOut);

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					fOut.close();
				} catch (Exception e) {
				}
				if (isSaved) {
					Uri imageUri = Uri.fromFile(new File(fileName));
					Intent shareIntent = new Intent();
					shareIntent.setAction(Intent.ACTION_SEND);
					shareIntent.setType("image/*");

					shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
					startActivity(Intent.createChooser(shareIntent, ""));
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			// Unlike SaveImage, no toast is shown here; the chooser is the only sign of success.
			dialog.dismiss();

		}
	}

}
