package com.aldenor.utils;

import android.content.Context;

import com.aldenor.AldenorLog;
import com.aldenor.StringUtils;
import com.aldenor.utils.io.BitmapFileUtils;
import com.aldenor.utils.io.StreamCopier;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Keeps downloaded sounds in the "audio" folder under the app's files folder, one file per URL,
 * named after the URL with everything but letters, digits, '_' and '.' removed.
 */
public class AudioCache {

	private static final String AUDIO_DIR_NAME = "audio";

	/**
	 * Downloads the sound on the first call for a URL (on the calling thread) and returns the
	 * stored file from then on. Returns null for an empty URL or a failed download.
	 */
	public static synchronized File getAudioFile(Context context, String url) {
		if (StringUtils.isEmpty(url))
			return null;
		File dir = new File(context.getFilesDir(), AUDIO_DIR_NAME);
		File file = new File(dir, BitmapFileUtils.sanitizeFileName(url));
		if (file.isFile())
			return file;
		if (!dir.isDirectory() && !dir.mkdirs())
			return null;
		// The download goes to a temp file first, so a broken download is never taken as cached.
		File temp = new File(dir, file.getName() + ".part");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				AldenorLog.logWarning("AudioCache - %s answered %d", url, conn.getResponseCode());
				return null;
			}
			new StreamCopier(conn.getInputStream(), new FileOutputStream(temp)).copy();
			if (temp.renameTo(file))
				return file;
		} catch (Exception e) {
			AldenorLog.logError(e, "AudioCache - failed downloading %s", url);
		} finally {
			if (conn != null)
				conn.disconnect();
			temp.delete();
		}
		return null;
	}
}
