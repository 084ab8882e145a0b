package com.aldenor.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.View;

/**
 * Sets the loaded bitmap as the background of any view.
 */
public class ViewBackgroundLoader extends ImageLoaderHandler {

	private final View view;

	public ViewBackgroundLoader(String imageUrl, View view) {
		super(null, imageUrl);
		this.view = view;
	}

	@Override
	protected boolean applyBitmap(Bitmap bitmap, Message msg) {
		if (view == null)
			return false;
		view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
		return true;
	}
}
