/*
 * Saves, reloads and deletes bitmaps as files in a hidden temp directory under external storage.
 * Each method builds its path by joining getTempDir() with a caller-given name, so a name written
 * by saveTempBitmap can later be read with loadTempBitmap and removed with deleteTempFile.
 */
package com.ralderel.animalface.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class TempBitmapStore {

	public static Bitmap loadTempBitmap(String path){
		
		String fullpath=getTempDir()+"/"+path;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at the stored pixel size, with no density scaling.
		options.inScaled=false;
		return BitmapFactory.decodeFile(fullpath, options);
	}
	
	public static String getTempDir(){
		File dir = new File(Environment.getExternalStorageDirectory() .getPath() + "/.tmpb/"  );
		
		if(!dir.exists()){
			dir.mkdir();
		}
		return dir.getAbsolutePath();
	}
	
	
	public static String saveTempBitmap(String fname,Bitmap bitmap){
		try {
			String path=getTempDir()+"/"+fname;
			FileOutputStream out = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			return path;

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached only when writing fails; the bare input name is returned instead of the full
		// path.
		return fname;
	}
	
	public static void deleteTempFile(String fileName){
		File file=new File(getTempDir()+"/"+fileName);
		if(file.exists()){
			file.delete();
		}
		
	}
	
	
}
