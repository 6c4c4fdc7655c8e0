/*
 * Runs the mask-editing screen. A MultiMaskImageView is placed inside a frame layout, and a
 * horizontal effect list plus a bottom bar of face, style, save and share buttons drive it.
 * Picking a list item changes the mask. The face button opens a grid activity whose reply changes
 * the animal through onActivityResult. Save and share each run an AsyncTask that snapshots the
 * frame layout on the UI thread, writes it as a PNG under an AnimalFace folder on external storage
 * in the background, and then reports the outcome or opens a share chooser.
 */
package com.ralderel.animalface;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.ralderel.animalface.view.FaceBottomView;
import com.ralderel.animalface.view.HorizontalListView;
import com.ralderel.animalface.view.HorizontalView;
import com.ralderel.animalface.view.MultiMaskImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MutliMaskActivity extends Activity{
	
	HorizontalView listView;
	
	MultiMaskImageView multiMaskImageView;
	FrameLayout frameLayout;
	FaceBottomView faceBottomView;
	
	protected boolean isEffectLayoutVisible;
	
	
	HorizontalListView horizontalListView;
	
	private StartAppAd startAppAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		// Window flags and the no-title feature are set before setContentView, because
		// requestWindowFeature has to be called before content is added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		StartAppSDK.init(this,"YOUR_DEVELOPER_ID","YOUR_APP_ID", false);
		setContentView(R.layout.activity_multimasknew);
		
		StartAppAd.showSlider(this);
		
		startAppAd = new StartAppAd(this);
		frameLayout = (FrameLayout) findViewById(R.id.size);
		
		// The view is built in code and added to the frame layout, so the frame's drawing cache,
		// which the save and share tasks capture, includes the masked image.
		multiMaskImageView = new MultiMaskImageView(getApplicationContext());
	    frameLayout.addView(multiMaskImageView);
	    multiMaskImageView.invalidate();
	    
	    // Effect List
		horizontalListView = (HorizontalListView) findViewById(R.id.control_bar);
		listView = (HorizontalView) horizontalListView.findViewById(R.id.gallery);
		
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List positions start at zero but masks are asked for from one, so tapping the
				// first item (position 0) requests mask 1.
				multiMaskImageView.changeMask(position+1);
			}
			
		});
		
		faceBottomView = (FaceBottomView) findViewById(R.id.bottom_bar);

		LinearLayout select_animal_face = (LinearLayout) faceBottomView.findViewById(R.id.ll_face);
		LinearLayout select_animal_style = (LinearLayout) faceBottomView.findViewById(R.id.ll_style);
		LinearLayout select_animal_save = (LinearLayout) faceBottomView.findViewById(R.id.ll_save);
		LinearLayout select_animal_share = (LinearLayout) faceBottomView.findViewById(R.id.ll_share);

		select_animal_style.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) { 
				// The flag and the list's visibility are flipped together on each tap, so the flag
				// always reflects whether the list is shown.
				if (isEffectLayoutVisible) {
					isEffectLayoutVisible = false;
					horizontalListView.setVisibility(View.GONE);
				} else {
					isEffectLayoutVisible = true;
					horizontalListView.setVisibility(View.VISIBLE);
				}

			}
		});
	
		select_animal_face.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) { 
				Intent intent = new Intent(getApplicationContext(), FaceGridActivity.class);
				// Request code 100 is what onActivityResult checks to recognise the face grid's
				// reply.
				startActivityForResult(intent, 100);
			}
		}); 
		
		select_animal_save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bitmap bitmap = multiMaskImageView.getResultBitmap();
				saveToSdCard(bitmap);
			
			}
		}); 
		
		
		select_animal_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bitmap bitmap = multiMaskImageView.getResultBitmap();
				shareImage(bitmap);
			}
		});
		
		FrameLayout fl_back = (FrameLayout) findViewById(R.id.fl_back);
        FrameLayout fl_home = (FrameLayout) findViewById(R.id.fl_home);

        fl_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) { 
				finish();
			}
		}); 

        fl_home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) { 
				Intent intent = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(intent);
				// Finishing after starting the main activity removes this screen from the back
				// stack instead of leaving it under the new one.
				finish();
			}
		}); 
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must match: 100 marks the face grid request and 10 is the only accepted
		// result code. Any other pair, including a cancelled grid, leaves the image unchanged, and
		// data is read only inside this branch. A reply without an "animal" extra changes the
		// animal to 0.
		if (resultCode == 10 && requestCode == 100) {
			multiMaskImageView.changeAnimal(data.getIntExtra("animal", 0)); 
		}
	}
	
	protected void saveToSdCard(Bitmap bitmap) {
				// Each call builds a new task, because an AsyncTask instance can only be executed
				// once.
				new SaveImage(true).execute();
	}
	
	protected void shareImage(Bitmap bitmap) {
		new ShareImage(true).execute();
	}
	
	class SaveImage extends AsyncTask<Void, Void, Void> {
		boolean isSaved = false;
	    Bitmap bmp = null;
		boolean isShare = false;
		String fileName = null;
		/**
		 * The dialog appears as soon as the task object is constructed in the click handler on the
		 * UI thread, before execute is called, and stays up until onPostExecute dismisses it.
		 */
		private ProgressDialog dialog = ProgressDialog.show(MutliMaskActivity.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), true);

		public SaveImage(boolean share) {
			isShare = true;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				{
					frameLayout.setDrawingCacheEnabled(true);
			        // A copy is kept because destroyDrawingCache on the next line releases the
			        // cached bitmap. RGB_565 drops alpha. If capture throws, bmp stays null and
			        // the finally block still turns caching off.
			        bmp = frameLayout.getDrawingCache(true).copy(Bitmap.Config.RGB_565, false);
			        frameLayout.destroyDrawingCache();
				}
			} catch (Exception e){
				e.printStackTrace();
			
			} finally {
				frameLayout.setDrawingCacheEnabled(false);
			}
		}
		
	 	@Override
		protected Void doInBackground(Void... params) {
	 		// This runs on a worker thread, after onPreExecute has already filled bmp on the UI
	 		// thread.
	 		File file = new File(Environment.getExternalStorageDirectory().toString()+"/AnimalFace");
	 		if (!file.exists()) {
	 			file.mkdirs();
	 		}
			
	 		try {
				SimpleDateFormat formatter = new SimpleDateFormat ("yyyy_MM_dd_HH_mm_ss");
				Date now = new Date();
				// The name is a timestamp down to the second, so two saves in the same second map
				// to the same path, and FileOutputStream then replaces the earlier file.
				fileName = file.getAbsolutePath() + "/" + formatter.format(now) + ".png" ;
	 		} catch (Exception e) {
			}
	 		
	 		FileOutputStream out = null;
	 
	         try {
	             out = new FileOutputStream(fileName);
	             // PNG is lossless, so compress ignores the quality value 90. A null bmp throws
	             // NullPointerException, which is caught and leaves isSaved false.
	             isSaved = bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
	         } catch (Exception e) {
	             e.printStackTrace();
	         } finally {
	            try{
	                // out is still null when the stream failed to open, and the resulting
	                // exception is swallowed here.
	                out.close();
	            } catch(Throwable ignore) {}
	         }
	         
	        return null;
		}
	 	
	 	
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			dialog.dismiss();
			// onPostExecute runs on the UI thread after doInBackground returns, so it reads the
			// final isSaved value.
			Toast.makeText(getApplicationContext(), isSaved ? "Picture Is Saved!" : "Picture Is Not Saved!", 1000).show();
			
		}
	}
	
	
	
	
	
	
	
	
	/**
	 * Repeats SaveImage's capture and write steps, then passes the written file to a share
	 * chooser. Its progress dialog uses the same saving texts.
	 */
	class ShareImage extends AsyncTask<Void, Void, Void> { 
		boolean isSaved = false;
	    Bitmap bmp = null;
		boolean isShare = false;
		String fileName = null;
		private ProgressDialog dialog = ProgressDialog.show(MutliMaskActivity.this, getString(R.string.saving_title), getString(R.string.saving_to_sd), true);

		public ShareImage(boolean share) {
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				{
					frameLayout.setDrawingCacheEnabled(true);
			        bmp = frameLayout.getDrawingCache(true).copy(Bitmap.Config.RGB_565, false);
			        frameLayout.destroyDrawingCache();
				}
			} catch (Exception e){
				e.printStackTrace();
			} finally {
				frameLayout.setDrawingCacheEnabled(false);
			}
		}
		
	 	@Override
		protected Void doInBackground(Void... params) {
	 		File file = new File(Environment.getExternalStorageDirectory().toString()+"/AnimalFace");
	 		if (!file.exists()) {
	 			file.mkdirs();
	 		}
			
	 		try {
				SimpleDateFormat formatter = new SimpleDateFormat ("yyyy_MM_dd_HH_mm_ss");
				Date now = new Date();
				fileName = file.getAbsolutePath() + "/" + formatter.format(now) + ".png" ;
	 		} catch (Exception e) {
			}
	 		FileOutputStream out = null;
	 
	         try {
	             out = new FileOutputStream(fileName);
	             isSaved = bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
	         } catch (Exception e) {
	             e.printStackTrace();
	         } finally {
	            try{
	                out.close();
	            } catch(Exception ignore) {}
	            if (isSaved) {
	            	Uri uri = Uri.fromFile(new File(fileName));
	        
	            	Intent shareIntent = new Intent();
					shareIntent.setAction(Intent.ACTION_SEND);
					shareIntent.setType("image/*");
					shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
					startActivity(Intent.createChooser(shareIntent,""));
	            }
	         }
				
	        return null;
		}
	 	
	 	
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Share shows no toast; the outcome is visible only through whether the chooser
			// appeared.
			dialog.dismiss();
		}
	}
	
	
}
