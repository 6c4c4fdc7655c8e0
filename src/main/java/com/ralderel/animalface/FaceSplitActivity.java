/*
 * Shows a screen where number buttons pass a count from 3 to 6 to a split view, and where save and
 * share buttons turn the face_split_relative layout into a bitmap. The capture runs in
 * onPreExecute on the UI thread. doInBackground then writes it as a PNG, named by timestamp, into
 * an AnimalFace folder on external storage. SaveImage reports the outcome in a toast. ShareImage
 * instead opens a send chooser for the written file. Both tasks show a progress dialog as soon as
 * they are constructed and dismiss it in onPostExecute.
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
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.ralderel.animalface.view.FaceBottomViewSplit;
import com.ralderel.animalface.view.FaceHorizontalSplit;
import com.ralderel.animalface.view.FaceNumberBottomView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FaceSplitActivity extends Activity implements OnClickListener {
    private StartAppAd startAppAd;

    LinearLayout ll_face,ll_save,ll_split;
    FaceBottomViewSplit faceBottomView;
    FaceHorizontalSplit faceHorizontalSplit;
    FaceNumberBottomView numberBottomView;
    LinearLayout ll_three,ll_four,ll_five,ll_six;
    LinearLayout save_face;
    LinearLayout share_face;
    LinearLayout choose_face;
    /**
     * Flipped by the ll_split button on each click.
     */
    boolean isEffectLayoutVisible = false;
    RelativeLayout face_split_relative;
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Window flags and the no-title request are set before setContentView, since
        // requestWindowFeature must come before content is added.
        this.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        StartAppSDK.init(this,"YOUR_DEVELOPER_ID","YOUR_APP_ID", false);
		setContentView(R.layout.activity_main_facesplit);
        StartAppAd.showSlider(this);
        this.startAppAd = new StartAppAd(this);

		FrameLayout fl_back = (FrameLayout)findViewById(R.id.fl_back);
		FrameLayout fl_home = (FrameLayout)findViewById(R.id.fl_home);
		save_face = (LinearLayout)findViewById(R.id.face_save);
		share_face = (LinearLayout)findViewById(R.id.face_share);
		choose_face = (LinearLayout)findViewById(R.id.choose_pics);
		face_split_relative = (RelativeLayout)findViewById(R.id.face_split_relative);
		
		fl_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FaceSplitActivity.this.finish();
			}
		});
		
		fl_home.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // Opens MainActivity and then finishes this one, so pressing back there does not
                // return here.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
                
			}
		});
		
		share_face.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Each click builds a new task, because an AsyncTask instance can be executed only
				// once.
				new ShareImage(true).execute();
			    
			}
		});
		
		save_face.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new SaveImage(true).execute();
			}
		});
		
		choose_face.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Finishing after the start removes this screen from the back stack, so back from
				 // FaceGrid1 skips it.
				 Intent pics = new Intent(FaceSplitActivity.this,FaceGrid1.class);
				 startActivity(pics);
				 FaceSplitActivity.this.finish();
			}
		});
		
		faceHorizontalSplit = (FaceHorizontalSplit)findViewById(R.id.size);
		faceBottomView = (FaceBottomViewSplit)findViewById(R.id.control_bar);
		numberBottomView = (FaceNumberBottomView)findViewById(R.id.bottom_bar);
		
		// All four number buttons are looked up inside numberBottomView and routed to this
		// activity's onClick, which tells them apart by view id.
		ll_three = (LinearLayout) numberBottomView.findViewById(R.id.ll_three);
		ll_three.setOnClickListener(this);
		
		ll_four = (LinearLayout) numberBottomView.findViewById(R.id.ll_four);
		ll_four.setOnClickListener(this);
		
		ll_five= (LinearLayout) numberBottomView.findViewById(R.id.ll_five);
		ll_five.setOnClickListener(this);
		
		ll_six = (LinearLayout) numberBottomView.findViewById(R.id.ll_six);
		ll_six.setOnClickListener(this);
		
		ll_face = (LinearLayout) faceBottomView.findViewById(R.id.ll_face);
		ll_save = (LinearLayout) faceBottomView.findViewById(R.id.ll_save);
		ll_split = (LinearLayout) faceBottomView.findViewById(R.id.ll_split);
		ll_split.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(isEffectLayoutVisible) {
					isEffectLayoutVisible = false;
				}
				else
				{
					isEffectLayoutVisible = true;
				}
			}
		});
		
		ll_face.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(getApplicationContext(), "Hello", 1000).show();
			}
		});
		
		
	}
	
	
	@Override
	public void onClick(View v) {
		// Maps each button id to a count for faceHorizontalSplit.setView: ll_three gives 3,
		// ll_four 4, ll_five 5 and ll_six 6. Any other id falls to default and does nothing.
		switch (v.getId()) {
		case R.id.ll_three:
			faceHorizontalSplit.setView(3);
			
			break;
			
		case R.id.ll_four:
			faceHorizontalSplit.setView(4);
			break;
			
		case R.id.ll_five:
			faceHorizontalSplit.setView(5);
			break;
			
		
		case R.id.ll_six:
			
			faceHorizontalSplit.setView(6);
			break;
		default:
			break;
		}
		
		
	}
	
	
	class SaveImage extends AsyncTask<Void,Void,Void> {
		 boolean isSaved = false;
			Bitmap bmp = null;
			boolean isShare = false;
		 	String fileName = null;
		 	  /**
		 	   * This initializer runs when the task is constructed in the click handler, so the
		 	   * dialog appears before execute and onPreExecute.
		 	   */
		 	  private ProgressDialog dialog = ProgressDialog.show(
		 			 FaceSplitActivity.this,
						getString(R.string.saving_title),
						getString(R.string.saving_to_sd), true);
		 public SaveImage(boolean b) {
		  isShare = true;
		 }
		 
		  @Override
		  protected void onPreExecute() {
		   super.onPreExecute();
		   
		   try {
			// create bitmap screen capture
				face_split_relative.setDrawingCacheEnabled(true);
				// getDrawingCache renders the layout. The copy to RGB_565 (16 bits per pixel, no
				// alpha) keeps the pixels after destroyDrawingCache frees the cache. If the cache
				// is null, the copy throws and the error is caught. bmp then stays null, compress
				// later throws inside its own try, and isSaved stays false.
				bmp = face_split_relative.getDrawingCache(true).copy(Bitmap.Config.RGB_565, false);
				face_split_relative.destroyDrawingCache();
				
		   
		   } catch (Exception e) { e.printStackTrace(); }
			 finally {
				 // Runs in finally so caching is turned off even when the capture throws.
				 face_split_relative.setDrawingCacheEnabled(false);
			}  
		  }
		  @Override
		  protected Void doInBackground(Void... params) {
		   
		    // Path sits under the external storage root. mkdirs also creates any missing parents,
		    // and its result is not checked.
		    File path = new File(Environment.getExternalStorageDirectory().toString() + "/AnimalFace");
		    
		    
		    // here directory is created
		    if(!path.exists()){
		     path.mkdirs();
		    }
		    
		    try
		    {
		    // Names follow year_month_day_hour_minute_second. Two saves within the same second get
		    // the same name, and FileOutputStream overwrites the earlier file.
		    SimpleDateFormat s = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		   	 Date date = new Date();
		   
		   	  fileName = path.getAbsolutePath()+"/"+s.format(date)+".png";//name of file to save
		    }
		    catch (Exception e) {
		    }
		   
		    FileOutputStream fOut = null;
		    try {
		     fOut = new FileOutputStream(fileName);
		     // PNG is lossless, so compress ignores the quality value 90. isSaved takes compress's
		     // success flag.
		     isSaved = bmp.compress(Bitmap.CompressFormat.PNG, 90, fOut);
		    } catch (Exception e) {
		     e.printStackTrace();
		    } finally{
		     // If the stream never opened, fOut is null. The exception from close is then
		     // swallowed.
		     try { fOut.close(); }
		     catch (Throwable ignore) {}
		    }
		   
		   return null;
		  }
		  @Override
		  protected void onPostExecute(Void result) {
		   super.onPostExecute(result); 
		   // Runs on the UI thread after the write, and isSaved picks the toast text.
		   dialog.dismiss(); 
		   Toast.makeText(FaceSplitActivity.this.getApplicationContext(), isSaved ? "Picture Is Saved!" : "Picture Is Not Saved!", 1000).show();
			   
		  }
		}
	
	/**
	 * Captures and writes exactly as SaveImage does, then shares the file instead of showing a
	 * toast.
	 */
	class ShareImage extends AsyncTask<Void,Void,Void> {
		 boolean isSaved = false;
		 Bitmap bmp = null;
			boolean isShare = false;
		 	String fileName = null;
		 	  private ProgressDialog dialog = ProgressDialog.show(
		 			 FaceSplitActivity.this,
						getString(R.string.saving_title),
						getString(R.string.saving_to_sd), true);
		 public ShareImage(boolean b) {
		}
		  
		  @Override
		  protected void onPreExecute() {
		   super.onPreExecute();
		   
		   try {
			// create bitmap screen capture
				face_split_relative.setDrawingCacheEnabled(true);
				bmp = face_split_relative.getDrawingCache(true).copy(Bitmap.Config.RGB_565, false);
				face_split_relative.destroyDrawingCache();
				
		   
		   } catch (Exception e) { e.printStackTrace(); }
			 finally {
				 face_split_relative.setDrawingCacheEnabled(false);
			}  
		  }
		  @Override
		  protected Void doInBackground(Void... params) {
		   
		    File path = new File(Environment.getExternalStorageDirectory().toString() + "/AnimalFace");
		    
		    
		    // here directory is created
		    if(!path.exists()){
		     path.mkdirs();
		    }
		    
		    try
		    {
		    SimpleDateFormat s = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		   	 Date date = new Date();
		   
		   	  fileName = path.getAbsolutePath()+"/"+s.format(date)+".png";//name of file to save
		    }
		    catch (Exception e) {
		    }
		    FileOutputStream fOut = null;
		    try {
		     fOut = new FileOutputStream(fileName);
		     isSaved = bmp.compress(Bitmap.CompressFormat.PNG, 90, fOut);
		    } catch (Exception e) {
		     e.printStackTrace();
		    } finally{
		     try { fOut.close(); }
		     catch (Exception ignore) {}
		     
		     // Sharing happens only after a successful write. It is started from doInBackground,
		     // on the worker thread, while the dialog is still shown.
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
		   // Only dismisses the dialog; the outcome shows only through the chooser appearing or
		   // not.
		   dialog.dismiss(); 
		   
			   
		  }
		}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only delegates to the superclass; no result is handled here.
		super.onActivityResult(requestCode, resultCode, data);
	}
	

}
