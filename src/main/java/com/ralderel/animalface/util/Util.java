/*
 * Static image helpers: they read a content URI's rotation from the media store, map EXIF
 * orientation codes to degrees, and decode a bitmap from the app's assets.
 */
package com.ralderel.animalface.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

public class Util {
	
	public static float exifOrientationToDegrees(int exifOrientation)
    {        
        if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) 
        { 
            return 90; 
        } 
        else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) 
        {  
            return 180; 
        } 
        else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) 
        {  
            return 270; 
        }            
        // Any other code, such as normal or flipped orientations, gives no rotation.
        return 0;    
    }
	
	public static int getExifOrientation(Context cxt, Uri path) {
        ContentResolver cr = cxt.getContentResolver();
        Cursor cursor = cr.query(path, new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);
        if (cursor == null) {
            // -1 means no orientation could be read; it is returned both when there is no cursor
            // and when there is no row.
            return -1;
        }
        try {
            if (cursor.moveToFirst()) {
                int orientation = cursor.getInt(0);
                return orientation;
            }
        } finally {
            // Closing in finally releases the cursor even though the value is returned from inside
            // the try.
            cursor.close();
        }
        return -1;
    }
	
	public static Bitmap loadAssetBitmap(Resources asstRes,String fileName){
        
		Bitmap ret=null;
		
		try {
			InputStream is=asstRes.getAssets().open(fileName);
			ret=BitmapFactory.decodeStream(is);
			is.close();
			
		} catch (IOException e) {
			
		}
		
		
		
		// Stays null when the asset cannot be opened or decoded, because the IOException is
		// swallowed.
		return ret;
	}
	
	
	
}
