/*
 * Image task that downloads bytes over HTTP from the url, keeps the bitmap at its decoded size,
 * and stores it in the shared ImageCache with the task's caching flag.
 */
package com.aldenor.utils.resources2;

import android.graphics.Bitmap;

import com.aldenor.StreamUtils;
import com.aldenor.AldenorLog;
import com.aldenor.utils.ImageCache;
import com.aldenor.utils.ImageLoaderHandler;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkImageLoadingTask extends ImageLoadingTask {
    private int cacheDuration;

    public NetworkImageLoadingTask(String url, ImageLoaderHandler handler, int cacheDuration , Boolean useCaching){
        super(handler, url, useCaching);
        this.cacheDuration = cacheDuration;
    }
    
    @Override
    protected Bitmap scaleBitmap(Bitmap b) {
        // Returned unchanged, so the bitmap keeps the size decodeScaled produced.
        return b;
    }

    @Override
    protected void storeBitmap(String filePath, Bitmap b) {
        ImageCache imageCache = ImageLoader.getCache();
        imageCache.putBitmap(filePath, b, super.getCacheEnabled());
    }

    @Override
    protected byte[] fetchImageBytes() throws IOException{
        byte[] bytes = null;
        URL bitmapUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) bitmapUrl.openConnection();
        try {
            int length = conn.getContentLength();
            // An unknown length (-1) is only logged; the whole stream is read either way.
            if (length < 0) {
            	AldenorLog.logInfo("content length unknown for " + url);
            }
            
            AldenorLog.logInfo("fetching image " + url + "size (" + length + ")");
            bytes = StreamUtils.readAllBytes(conn.getInputStream());
        } finally {
            // Disconnect runs even when reading fails; the IOException still reaches loadBitmap,
            // which logs it and yields null.
            conn.disconnect();
        }
        
        AldenorLog.logInfo("done fetching image " + url);
        return bytes;
    }
}
