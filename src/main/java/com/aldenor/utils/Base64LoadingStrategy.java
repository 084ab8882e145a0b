package com.aldenor.utils;

import com.aldenor.utils.resources2.ImageLoader;

import java.util.concurrent.ScheduledFuture;

/**
 * Loads images by resource name from the built-in base64 defaults (or the disk cache filled
 * from them), never from the network. Names are not turned into URLs (isEnabled is false) and
 * nothing is downloaded (isActive is false).
 */
public class Base64LoadingStrategy implements ScheduledRequests {

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public ScheduledFuture schedule(String propertyName, ImageLoaderHandler scheduledTask) {
		return ImageLoader.loadBase64Image(propertyName, scheduledTask);
	}

	/**
	 * The flag is not used: base64 images always go through the disk cache.
	 */
	@Override
	public ScheduledFuture scheduleWithFlag(String propertyName, ImageLoaderHandler scheduledTask, Boolean isStarted) {
		return ImageLoader.loadBase64Image(propertyName, scheduledTask);
	}
}
