/*
 * Shrinks bitmaps that do not fit the screen, using Dimens to test the size and pick an integer
 * divisor. scaleAndReencode scales an already decoded bitmap and round-trips it through PNG bytes.
 * decodeScaled reads the bounds first and lets the decoder subsample large images.
 */
package com.aldenor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
	
	public static Bitmap scaleAndReencode(Bitmap bitmap)
	{
		int h = bitmap.getHeight();
		int w = bitmap.getWidth();
		
		if (!Dimens.fitsScreen(h, w))
		{
			int ratio = Dimens.toScaleRatio(h, w); 
			// Integer division of each side, e.g. 1000 wide by 800 high with ratio 2 gives 500 by
			// 400.
			bitmap = Bitmap.createScaledBitmap(bitmap, w / ratio, h/ratio, true);
		}
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 0 is ignored; the bytes are then decoded again
		// to return a fresh bitmap.
		bitmap.compress(Bitmap.CompressFormat.PNG, 0, baos);
		
		byte[] byteArray = baos.toByteArray();
		
		return BitmapFactory.decodeByteArray(byteArray, 0 , baos.size());
	}
	
	public static Bitmap decodeScaled(byte[] data)
	{
		Bitmap bmp = null;
		
		BitmapFactory.Options boundsOpts = new BitmapFactory.Options();
		boundsOpts.inJustDecodeBounds = true;
		// With inJustDecodeBounds only outHeight and outWidth are filled; no pixels are allocated
		// and the call returns null.
		BitmapFactory.decodeByteArray(data, 0, data.length, boundsOpts);
				
		int h = boundsOpts.outHeight;
		int w = boundsOpts.outWidth;
		
		if (!Dimens.fitsScreen(h, w))
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The decoder keeps one pixel in every ratio along each side, and may round the value
			// down to a power of two.
			options.inSampleSize = Dimens.toScaleRatio(h, w);
			
			bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} 
		else
		{
			bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
		}
	
		return bmp;
	}
	
}
