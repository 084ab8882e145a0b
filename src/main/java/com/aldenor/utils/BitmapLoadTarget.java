/*
 * Wraps ImageLoaderHandler so that, once a bitmap loads, it is applied to the view if one was
 * given, kept in the bitmap field if one was passed in, and then the callback runs.
 */
package com.aldenor.utils;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

public class BitmapLoadTarget extends ImageLoaderHandler {

	private Runnable onLoaded;

	private Bitmap bitmap;
	private ImageView imageView2;
	public BitmapLoadTarget(String imageUrl, ImageView imageView, Runnable onLoaded, Boolean useDiskCache, int mWidth, int mHeight, boolean allowStretch) {
		super(imageView, imageUrl, useDiskCache, mWidth, mHeight, allowStretch);
		imageView2 = imageView;
		this.onLoaded = onLoaded;
	}

	public BitmapLoadTarget(String imageUrl, Bitmap bitmap, Runnable onLoaded) {
		super(null, imageUrl);
		this.onLoaded = onLoaded;
		this.bitmap=bitmap;
	}

	@Override
	protected boolean applyBitmap(Bitmap loadedBitmap, Message msg) {

		// imageView2 is set only by the first constructor, so targets built from a bitmap skip the
		// superclass apply.
		if (imageView2 != null) {
			super.applyBitmap(loadedBitmap, msg);
		}

		if (this.bitmap != null) {
			this.bitmap = loadedBitmap;
		}

		if (this.onLoaded != null) {
			this.onLoaded.run();
		}
		return true;
	}
}
