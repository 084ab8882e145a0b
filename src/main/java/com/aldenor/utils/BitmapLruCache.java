package com.aldenor.utils;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache{
	final ImageCache cache;

	BitmapLruCache(ImageCache cache, int size) {
		super(size);
		this.cache = cache;
	}

	@Override
	protected int sizeOf(Object key, Object value) {
		int returnValue = 0;
		if (value instanceof Bitmap) {
			Bitmap bitmap = (Bitmap) value;
			if (Build.VERSION.SDK_INT > 11)
				returnValue = bitmap.getByteCount();
			else
				returnValue = bitmap.getRowBytes() * bitmap.getHeight();
		}
		return returnValue;
	}
}
