/*
 * Static entry point that builds network or base64 image tasks and hands them to the shared
 * TaskScheduler, returning the scheduled future; it also holds the process-wide ImageCache that
 * the tasks read and write. initialize must run before any task executes, since tasks fetch the
 * cache through getCache and the field starts null.
 */
package com.aldenor.utils.resources2;

import android.content.Context;
import android.content.pm.PackageManager;

import com.aldenor.utils.ImageCache;
import com.aldenor.utils.ImageLoaderHandler;
import com.aldenor.utils.TaskScheduler;
import com.aldenor.core.DependencyManager;

import java.io.IOException;
import java.util.concurrent.ScheduledFuture;

public class ImageLoader {

    static ImageCache cache;
    
    public static ImageCache getCache(){
    	return cache;
    }
    
    public static ScheduledFuture loadImage(final String url, ImageLoaderHandler handler) {
        // A duration of -1 is passed when the caller gives none, and caching stays on.
        return loadImageWithDuration(url, handler, -1);
    }
    
    public static ScheduledFuture loadImageWithDuration(final String url, ImageLoaderHandler handler, int duration) {
        // This path always enables caching.
        NetworkImageLoadingTask imageLoader = new NetworkImageLoadingTask(url,handler, duration, true);
        TaskScheduler taskScheduler = DependencyManager.get(TaskScheduler.class);
        return taskScheduler.schedule(imageLoader);
	}
	
	public static ScheduledFuture loadImageWithDurationAndCaching(final String url, final ImageLoaderHandler handler, final int duration,final Boolean useCache) {
        NetworkImageLoadingTask imageLoader = new NetworkImageLoadingTask(url, handler, duration, useCache);
        TaskScheduler taskScheduler = DependencyManager.get(TaskScheduler.class);
        return taskScheduler.schedule(imageLoader);
	}
	
	public static ScheduledFuture loadImageWithCaching(final String url, ImageLoaderHandler handler, final Boolean useCache) {
        return loadImageWithDurationAndCaching(url,handler, -1, useCache);
	}

    /**
     * Synchronized so concurrent calls do not interleave, but each call replaces the cache with a
     * new instance.
     */
    public static synchronized void initialize(Context context) throws PackageManager.NameNotFoundException, IOException {
        cache = new ImageCache(context);
    }

	public static ScheduledFuture loadBase64Image(String base64Key, ImageLoaderHandler handler) {
        // The key travels as the task's url and is looked up in the base64 map.
        Base64ImageLoadingTask base64 = new Base64ImageLoadingTask(base64Key, handler);
        TaskScheduler taskScheduler = DependencyManager.get(TaskScheduler.class);
        return taskScheduler.schedule(base64);
	}
}
