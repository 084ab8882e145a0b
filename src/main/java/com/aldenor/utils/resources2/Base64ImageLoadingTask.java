/*
 * Image task that takes its bytes from an in-memory map of base64 strings instead of the network,
 * decodes them, and rescales the bitmap to the device screen; nothing is written to disk.
 */
package com.aldenor.utils.resources2;

import android.graphics.Bitmap;

import com.aldenor.StringUtils;
import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.defaults.Base64Images;
import com.aldenor.lockScreen.configuration.defaults.IBase64Images;
import com.aldenor.lockScreen.service.Constants;
import com.aldenor.utils.Base64Decoder;
import com.aldenor.utils.ImageLoaderHandler;
import com.aldenor.utils.ImageUtils;

import java.util.Map;

public class Base64ImageLoadingTask extends ImageLoadingTask {
    private IBase64Images base64Images;
	private Base64Decoder base64Decoder;

    public Base64ImageLoadingTask(String url, ImageLoaderHandler handler){
		// Caching is always on here, so the base class derives filePath through the resources
		// ImageLoader.
		super(handler, url, true);
		this.base64Images = DependencyManager.get(IBase64Images.class);
		this.base64Decoder = DependencyManager.get(Base64Decoder.class);
	}

    @Override
    protected Bitmap scaleBitmap(Bitmap b) {
        float scaleH = ((float)Constants.getDeviceHeight()) /1280;
        float scaleW = ((float)Constants.getDeviceWidth()) /720;
        // The scale is the mean of the height ratio to 1280 and the width ratio to 720; on a
        // 720x1280 screen it is 1.0, and on 1080x1920 both ratios are 1.5, so a 100x200 image
        // becomes 150x300.
        float scale = (scaleH + scaleW) / 2;

        int newH = (int)(b.getHeight()* scale);
        int newW = (int)(b.getWidth()* scale);
        
        return ImageUtils.scale(b, newW, newH);
    }

    @Override
    protected void storeBitmap(String filePath, Bitmap b) {
        // don't put in the disk
    }

    @Override
    protected byte[] fetchImageBytes() {
    	AldenorLog.logDebug("ImageLoadingFromBase64Logic loading from base 64 - " + url);
        byte[] bytes = null;
        // Returning null makes loadBitmap give up without decoding or storing.
        if (base64Images == null) {
            return null;
        }

        Map<String, String> map = base64Images.getBase64ImagesMap();
        // Map keys carry the Base64Images prefix ahead of the url.
        String base64String = map.get(Base64Images.base64Prefix + url);

        if (StringUtils.isEmpty(base64String)) {
            AldenorLog.logWarning("ImageLoadingFromBase64Logic default image for " + url + " not found");
        } else {
            bytes = base64Decoder.decode(base64String);
        }

        return bytes;
    }
}
