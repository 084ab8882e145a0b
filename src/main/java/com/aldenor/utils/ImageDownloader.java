package com.aldenor.utils;

import android.graphics.Bitmap;

import com.aldenor.AldenorLog;
import com.aldenor.StreamUtils;
import com.aldenor.StringUtils;

import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloader {

	private static final int CONNECT_TIMEOUT_MS = 15000;
	private static final int READ_TIMEOUT_MS = 30000;

	/**
	 * GETs the URL on the calling thread and decodes the answer (sampled down when larger than
	 * the screen). Returns null for an empty URL, a non-200 answer, or data that is not an image.
	 */
	public static Bitmap downloadBitmap(String url) {
		if (StringUtils.isEmpty(url))
			return null;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
			conn.setReadTimeout(READ_TIMEOUT_MS);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				AldenorLog.logWarning("ImageDownloader - %s answered %d", url, conn.getResponseCode());
				return null;
			}
			// readAllBytes closes the stream.
			byte[] bytes = StreamUtils.readAllBytes(conn.getInputStream());
			if (bytes == null || bytes.length == 0)
				return null;
			return BitmapUtil.decodeScaled(bytes);
		} catch (Exception e) {
			AldenorLog.logError(e, "ImageDownloader - failed downloading %s", url);
			return null;
		} catch (OutOfMemoryError e) {
			AldenorLog.logWarning("ImageDownloader - out of memory decoding %s", url);
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
