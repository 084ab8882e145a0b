package com.aldenor.utils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

/**
 * Receives the message a resources2.ImageLoadingTask sends when its bitmap is ready and applies
 * the bitmap on the main thread. The message data holds the image URL under
 * "droidfu:extra_image_url" and the bitmap under "droidfu:extra_bitmap".
 */
public class ImageLoaderHandler extends Handler {

	private static final String EXTRA_IMAGE_URL = "droidfu:extra_image_url";
	private static final String EXTRA_BITMAP = "droidfu:extra_bitmap";

	private final ImageView imageView;
	private final String imageUrl;
	private final int width;
	private final int height;
	private final boolean allowStretch;

	public ImageLoaderHandler(ImageView imageView, String imageUrl) {
		this(imageView, imageUrl, Boolean.TRUE, 0, 0, false);
	}

	/**
	 * With a positive width or height the bitmap is scaled with ImageUtils.scaleBitmap before it
	 * is applied; allowStretch is passed on as its aspect-ratio flag, so -1 (MATCH_PARENT) for one
	 * side derives that side. Whether the disk cache is used is decided by the loading task, which
	 * the scheduler is given the same flag for.
	 */
	public ImageLoaderHandler(ImageView imageView, String imageUrl, Boolean useDiskCache, int width, int height,
							  boolean allowStretch) {
		super(Looper.getMainLooper());
		this.imageView = imageView;
		this.imageUrl = imageUrl;
		this.width = width;
		this.height = height;
		this.allowStretch = allowStretch;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		Bitmap bitmap = (Bitmap) data.getParcelable(EXTRA_BITMAP);
		if (bitmap == null)
			return;
		if (width > 0 || height > 0)
			bitmap = ImageUtils.scaleBitmap(bitmap, width, height, allowStretch);
		applyBitmap(bitmap, msg);
	}

	/**
	 * Shows the bitmap in the view and makes the view visible (ImageResourceManager hides it while
	 * it waits). Returns false without touching the view when there is no view or the view has
	 * been tagged with another URL since this load was requested.
	 */
	protected boolean applyBitmap(Bitmap bitmap, Message msg) {
		if (imageView == null)
			return false;
		Object tag = imageView.getTag();
		if (tag != null && !tag.equals(imageUrl))
			return false;
		imageView.setImageBitmap(bitmap);
		imageView.setVisibility(View.VISIBLE);
		return true;
	}
}
