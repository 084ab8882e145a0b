/*
 * Base for runnable tasks that look an image up in the shared ImageCache, fall back to fetching
 * and decoding its bytes, then scale it and post it to a handler. Subclasses decide where bytes
 * come from, how decoded bitmaps are stored and how they are scaled.
 */
package com.aldenor.utils.resources2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.utils.BitmapUtil;
import com.aldenor.utils.ImageCache;
import com.aldenor.utils.ImageLoaderHandler;
import com.aldenor.utils.io.BitmapFileUtils;

import java.io.IOException;

public abstract class ImageLoadingTask implements Runnable {
	protected final String url;
	protected final ImageLoaderHandler handler;
	private Bitmap b;
    private Boolean useCaching = true;
    /**
     * Cache key source: the resources loader's path for the url when caching, otherwise the url
     * itself; it is sanitized before every cache access.
     */
    protected final String filePath;
    
    protected ImageLoadingTask(ImageLoaderHandler handler, String url, Boolean useCaching){
    	this.handler = handler;
    	this.url = url;
        this.useCaching = useCaching;
        // useCaching is unboxed here, so it must not be null.
        if (useCaching) {
            com.aldenor.utils.resources.ImageLoader resourceLoader = DependencyManager.get(com.aldenor.utils.resources.ImageLoader.class);

            filePath = resourceLoader.getFilePath(url);
        } else {
            filePath = url;
        }

    }

    protected abstract Bitmap scaleBitmap(Bitmap b);

    protected abstract void storeBitmap(String filePath, Bitmap b);

    protected abstract byte[] fetchImageBytes() throws IOException;

    protected Bitmap loadBitmap() {
        // This local shadows the field, so getBitmap only sees what run assigns.
        Bitmap b = null;
        byte[] bytes;

        try {
            bytes = fetchImageBytes();
            if (bytes == null || bytes.length == 0) {
                return null;
            }

            b = BitmapUtil.decodeScaled(bytes);
            String diskPath = BitmapFileUtils.sanitizeFileName(filePath);
            storeBitmap(diskPath, b);
        } catch (final Throwable e) {
            e.printStackTrace();
            AldenorLog.logError(e, "error on image downloading");
            b = null;
        }
        
        return b;

    }

	public void sendBitmapMessage(String diskpath, Bitmap b) {
	    if (this.handler != null) {
            Message message = new Message();
            message.what = 0;

            Bundle data = new Bundle();
            data.putString("droidfu:extra_image_url", diskpath);
            data.putParcelable("droidfu:extra_bitmap", b);

            message.setData(data);

            this.handler.sendMessage(message);
	    }
	}

    public Bitmap getBitmap() {
        return b;
    }
	
    public Boolean getCacheEnabled() {
		return useCaching;
	}
	
	public void run() {

        ImageCache imageCache = ImageLoader.getCache();

        try {
            // With caching only the disk copy is read; without it the cache's loadBitmap is called
            // with the sanitized url.
            if (useCaching) {
                b = imageCache.readDiskBitmap(BitmapFileUtils.sanitizeFileName(filePath));
            } else {
                b = imageCache.loadBitmap(BitmapFileUtils.sanitizeFileName(filePath));
            }

            if (b == null) {
                b = loadBitmap();
            }

            if (b != null) {
                b = scaleBitmap(b);
                // The message carries the url, not the disk path, and is sent only when a bitmap
                // was found; failures send nothing.
                sendBitmapMessage(url, b);
            }
        } catch (final Exception e) {
            AldenorLog.logError(e, "error on downloading image");
        }
	}
}
