package com.aldenor.utils;

import com.aldenor.utils.resources2.ImageLoader;

import java.util.concurrent.ScheduledFuture;

/**
 * Loads images from the network. Resource names are turned into server URLs (isEnabled is true)
 * and bitmaps may be downloaded on demand (isActive is true).
 */
public class RemoteLoadingStrategy implements ScheduledRequests {

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public ScheduledFuture schedule(String propertyName, ImageLoaderHandler scheduledTask) {
		return ImageLoader.loadImage(propertyName, scheduledTask);
	}

	/**
	 * The flag tells whether the image is kept in the disk cache under its file key.
	 */
	@Override
	public ScheduledFuture scheduleWithFlag(String propertyName, ImageLoaderHandler scheduledTask, Boolean isStarted) {
		return ImageLoader.loadImageWithCaching(propertyName, scheduledTask, isStarted);
	}
}
