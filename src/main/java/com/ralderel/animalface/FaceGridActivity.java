/*
 * Shows the animal pictures of GridAdapter in a grid and returns the touched one to the screen
 * that opened it. A tap sets result code 10 with the grid position in the "animal" extra and then
 * finishes. The back frame finishes without setting a result, which leaves the activity's default
 * cancelled result.
 */
package com.ralderel.animalface;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.ralderel.animalface.view.GridAdapter;

public class FaceGridActivity extends Activity {
	FrameLayout fl_back;
	GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
		setContentView(R.layout.activity_face_list);
		StartAppAd.showSlider(this);
		fl_back = (FrameLayout) findViewById(R.id.fl_back);
		gridView = (GridView) findViewById(R.id.gridview);
		fl_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		GridAdapter adapter = new GridAdapter(getApplicationContext());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				// Positions count from 0 in adapter order, so tapping the fourth cell sends 3.
				intent.putExtra("animal", position);
				setResult(10, intent);
				finish();
			}
		});
	}

}
