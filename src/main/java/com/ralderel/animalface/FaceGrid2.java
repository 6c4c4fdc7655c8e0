/*
 * Mirrors the face grid for eyes. Items come from GridAdaptetr2, and a tap stores the position
 * under the "eye" key in the default shared preferences before opening EyeSplitActivity. It
 * initialises the ad SDK but, unlike the face grid, shows no slider.
 */
package com.ralderel.animalface;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.ralderel.animalface.view.GridAdaptetr2;

public class FaceGrid2 extends Activity {
	FrameLayout fl_back;
	GridView gridView;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	private StartAppAd startAppAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
		setContentView(R.layout.facegrid2);

		preferences = PreferenceManager.getDefaultSharedPreferences(this
				.getBaseContext());
		editor = preferences.edit();
		fl_back = (FrameLayout) findViewById(R.id.fl_back);
		gridView = (GridView) findViewById(R.id.gridview);
		fl_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		GridAdaptetr2 adapter = new GridAdaptetr2(getApplicationContext());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The stored value is the zero-based grid index, so the third cell stores 2. It is
				// committed before the editor starts and this picker finishes. That is how
				// EyeSplitActivity's choose button comes here and then forward to a fresh editor.
				editor.putInt("eye", position);
				editor.commit();
				Intent i = new Intent(FaceGrid2.this, EyeSplitActivity.class);
				startActivity(i);
				finish();
			}
		});
	}

}
