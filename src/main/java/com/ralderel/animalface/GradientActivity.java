/*
 * Blends a chosen animal face onto a picture shown by FaceGradientView, and wires the bottom bar
 * and the effects panel to that view. onCreate sets the window flags, starts the StartApp ad SDK,
 * inflates the layout and attaches listeners, each of which passes a mode, alpha, percent or
 * animal choice straight to the view. Picking a face goes through FaceGridActivity and comes back
 * through onActivityResult. Save and share both take the view's current result bitmap and hand it
 * to an AsyncTask that writes a timestamped PNG into an AnimalFace folder on external storage;
 * share then offers that file to other apps.
 */
package com.ralderel.animalface;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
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
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.ralderel.animalface.view.FaceBottomView;
import com.ralderel.animalface.view.FaceEffectsLayout;
import com.ralderel.animalface.view.FaceGradientView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GradientActivity extends Activity {

	/**
	 * Created in onCreate only after the SDK is initialised and the slider is shown.
	 */
	private StartAppAd startAppAd;
	
	FaceGradientView faceGradientView;
	FaceBottomView faceBottomView;
	FaceEffectsLayout faceEffectsLayout;
	LinearLayout ll_top, ll_left, ll_bottom, ll_right;
	SeekBar seekBar, seekBar2;
	/**
	 * Tracks whether the effects panel is open; it starts false because onCreate hides the panel.
	 */
	boolean isEffectLayoutVisible = false;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags and the no-title feature are set before setContentView, since Android
        // rejects requestWindowFeature once content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The SDK is initialised before any ad is shown or created below.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
        setContentView(R.layout.activity_main_face);
        
        StartAppAd.showSlider(this);
		startAppAd = new StartAppAd(this);
		
		FrameLayout fl_back = (FrameLayout) findViewById(R.id.fl_back);
		FrameLayout fl_home = (FrameLayout) findViewById(R.id.fl_home);
		fl_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		// Home starts MainActivity and then finishes this activity, so it does not stay on the
		// back stack.
		fl_home.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
        
        faceGradientView = (FaceGradientView) findViewById(R.id.size);
        
        
        faceBottomView = (FaceBottomView) findViewById(R.id.faceBottomBar);      
        // The four buttons are looked up inside the bottom bar view, not the whole activity
        // layout.
        LinearLayout select_animal_face = (LinearLayout) faceBottomView.findViewById(R.id.ll_face);
        LinearLayout select_animal_style = (LinearLayout) faceBottomView.findViewById(R.id.ll_style);
        LinearLayout select_animal_save = (LinearLayout) faceBottomView.findViewById(R.id.ll_save);
        LinearLayout select_animal_share = (LinearLayout) faceBottomView.findViewById(R.id.ll_share);
        
        // faceEffectsLayout is assigned further down in onCreate, but clicks can only arrive after
        // onCreate returns, so it is set by then. Closing uses GONE, which frees the panel's
        // layout space, whereas the initial hide uses INVISIBLE.
        select_animal_style.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(isEffectLayoutVisible) {
					isEffectLayoutVisible = false;
					faceEffectsLayout.setVisibility(View.GONE);
				}
				else {
					isEffectLayoutVisible = true;
					faceEffectsLayout.setVisibility(View.VISIBLE);
				}
			}
		});
        select_animal_face.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(), FaceGridActivity.class);
				// Request code 100 is the one onActivityResult checks for.
				startActivityForResult(intent, 100);
			}
		});
        select_animal_save.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The bitmap is read at tap time, so the blend as it stands at that moment is what
				// gets saved or shared.
				Bitmap bitmap = faceGradientView.getResultBitmap();	
				saveToSdCard(bitmap);
			}
		});
        select_animal_share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Bitmap bitmap = faceGradientView.getResultBitmap();	
				shareImage(bitmap);
			}
		});
        
        
        faceEffectsLayout = (FaceEffectsLayout) findViewById(R.id.control_bar);
        faceEffectsLayout.setVisibility(View.INVISIBLE);
        ll_right = (LinearLayout) faceEffectsLayout.findViewById(R.id.ll_right);
        ll_left = (LinearLayout) faceEffectsLayout.findViewById(R.id.ll_left);
        ll_bottom = (LinearLayout) faceEffectsLayout.findViewById(R.id.ll_bottom);
        ll_top = (LinearLayout) faceEffectsLayout.findViewById(R.id.ll_top);
        seekBar = (SeekBar) faceEffectsLayout.findViewById(R.id.seekBar1);
        seekBar2 = (SeekBar) faceEffectsLayout.findViewById(R.id.seekBar2);
        // Each edge button sends a fixed mode code to the view; the codes used here are 0, 2, 3
        // and 4.
        ll_right.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				faceGradientView.setFaceMode(0);
			}
		});
        ll_left.setOnClickListener(new OnClickListener() { //left
			
			@Override
			public void onClick(View arg0) {
				faceGradientView.setFaceMode(2);
			}
		});
        ll_bottom.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				faceGradientView.setFaceMode(3);
			}
		});
        ll_top.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				faceGradientView.setFaceMode(4);
			}
		});
        // seekBar2 controls alpha and seekBar controls percent. Progress is passed on unchanged
        // for every change, including changes not made by the user, because fromUser is not
        // checked.
        seekBar2.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				faceGradientView.setFaceAlpha(progress);
			}
		});
        seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				
				faceGradientView.setFacePercent(progress);
			}
		});
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result code of 10 for request 100 changes the animal; any other result, such as a
		// cancelled pick, is ignored. If the intent has no "animal" extra, the index defaults to
		// 0.
		if(resultCode == 10) {
			if(requestCode == 100) {				
				faceGradientView.changeAnimal(data.getIntExtra("animal", 0));
			}
		}
	}
	
	protected void saveToSdCard(Bitmap bitmap) {
		// The task shows its progress dialog as soon as it is constructed, before execute starts
		// the background work.
		SaveImage saveImageTask = new SaveImage(bitmap, true);
		saveImageTask.execute();
	}
	
	protected void shareImage(Bitmap bitmap) {
		ShareImage shareImage = new ShareImage(bitmap, true);
		shareImage.execute();
	}
	
	/**
	 * Writes the bitmap to a PNG file on a background thread, then reports the outcome with a
	 * Toast.
	 */
	class SaveImage extends AsyncTask<Void, Void, Void> {
		
		boolean isSaved = false;
		Bitmap bmp = null;
		boolean isShare = false;
		String fileName = null;
		
		/**
		 * The field initializer runs during construction on the UI thread, so the indeterminate
		 * dialog shows at once; onPostExecute dismisses it.
		 */
		private ProgressDialog dialog = ProgressDialog.show(GradientActivity.this, GradientActivity.this.getString(R.string.saving_title), GradientActivity.this.getString(R.string.saving_to_sd), true);

		public SaveImage(Bitmap bitmap, boolean share) {
			bmp = bitmap;
			isShare = true;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			// mkdirs also creates any missing parent folders. Its result is not checked, so a
			// failure shows up as an exception when the stream is opened below.
			File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/AnimalFace");
			if(!myDir.exists()) {
				myDir.mkdirs();
			}
			try {
				// The name is built from year, month, day, hour, minute and second joined by
				// underscores, so two saves within the same second produce the same path, and
				// FileOutputStream overwrites the earlier file.
				SimpleDateFormat mySimpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
				Date myDateTime = new Date();
				fileName = myDir.getAbsolutePath() + "/" + mySimpleDateFormat.format(myDateTime) + ".png";
			} catch (Exception e) {
			}
			
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(fileName);
				// isSaved takes the result of compress and stays false if anything above throws.
				// The quality value 90 has no effect, because PNG is lossless.
				isSaved = bmp.compress(CompressFormat.PNG, 90, fos);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					// Closing in finally releases the stream whether or not compress succeeded;
					// errors from close are swallowed.
					fos.close();
				} catch (Throwable t) {
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dialog.dismiss();
			// The message depends only on isSaved, which doInBackground has already set by the
			// time this runs.
			Toast.makeText(getApplicationContext(), isSaved ? "Picture Is Saved!" : "Picture Is Not Saved!", 1000).show();	
		}	
	}
	
	/**
	 * Repeats SaveImage's write steps, then opens a share chooser for the written file; it shows
	 * no success Toast.
	 */
	class ShareImage extends AsyncTask<Void, Void, Void> {
		
		boolean isSaved = false;
		Bitmap bmp = null;
		String fileName = null;
		
		private ProgressDialog dialog = ProgressDialog.show(GradientActivity.this, GradientActivity.this.getString(R.string.saving_title), GradientActivity.this.getString(R.string.saving_to_sd), true);

		public ShareImage(Bitmap bitmap, boolean share) {
			bmp = bitmap;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/AnimalFace");
			if(!myDir.exists()) {
				myDir.mkdirs();
			}
			try {
				SimpleDateFormat mySimpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
				Date myDateTime = new Date();
				fileName = myDir.getAbsolutePath() + "/" + mySimpleDateFormat.format(myDateTime) + ".png";
			} catch (Exception e) {
			}
			
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(fileName);
				isSaved = bmp.compress(CompressFormat.PNG, 90, fos);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					fos.close();
				} catch (Throwable t) {
				}
				// the share chooser is opened only when saving succeeded
				if (isSaved) {
					// Uri.fromFile gives a file-scheme URI for the PNG just written. It is sent as
					// EXTRA_STREAM with a generic image type, in a chooser with an empty title.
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
			// Dismisses the dialog shown when the task was constructed, once the save and share
			// steps have finished.
			dialog.dismiss();
		}	
	}
}
