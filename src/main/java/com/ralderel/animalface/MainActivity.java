/*
 * Home screen: each of the four entries opens the system picture picker with its mode number as
 * the request code. When a picture comes back it is decoded, turned upright by its stored
 * orientation and put in the static bit field. It then goes to FaceCropActivity with the mode in
 * the "do" extra. A cancelled pick or missing data stops without a message, and a picture that
 * cannot be read stops with a toast.
 */
package com.ralderel.animalface;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.ralderel.animalface.util.Util;

import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends Activity {
	// 갤러리에서 고른 사진, FaceCropView가 보여준다
	public static Bitmap bit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// A window feature has to be requested before setContentView adds content, or the platform
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
		setContentView(R.layout.activity_main);
		StartAppAd.showSlider(this);

		// 각 항목의 번호는 FaceCropActivity가 여는 화면: 1 그라데이션, 2 얼굴 분할, 3 눈 분할, 4 멀티 마스크
		setEntry(R.id.layout_face, 1);
		setEntry(R.id.layout_splitface, 2);
		setEntry(R.id.layout_eyesplit, 3);
		setEntry(R.id.layout_facepart, 4);
	}

	/**
	 * The mode doubles as the request code, which is how onActivityResult learns which entry was
	 * tapped.
	 */
	private void setEntry(int id, final int mode) {
		findViewById(id).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				startActivityForResult(intent, mode);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		Uri uri = data.getData();
		try {
			InputStream is = getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			// decodeStream gives null for data that is not an image. Throwing here sends it to the
			// catch below, so the user gets the same toast as for a stream that cannot be opened.
			if (bitmap == null) throw new IOException("not a picture: " + uri);
			int degrees = Util.getExifOrientation(this, uri);
			// Only positive angles rotate. With 90 degrees, a 60×40 photo becomes 40×60.
			if (degrees > 0) {
				Matrix matrix = new Matrix();
				matrix.postRotate(degrees);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), matrix, true);
			}
			bit = bitmap;
			Intent intent = new Intent(getApplicationContext(), FaceCropActivity.class);
			intent.putExtra("do", requestCode);
			startActivity(intent);
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Picture Is Not Opened!", 1000).show();
		}
	}
}
