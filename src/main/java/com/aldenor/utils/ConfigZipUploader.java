package com.aldenor.utils;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.aldenor.AldenorLog;
import com.aldenor.StringUtils;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.lockScreen.configuration.Share;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.tasks.AsyncTaskBase;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads the settings backup zip (written by LayoutConfigExporter) to the config's shareURL in
 * the background, as a multipart/form-data POST with a "timestamp" field and the zip in a "file"
 * field named "&lt;timestamp&gt;.zip". The timestamp is the one put in the share text, so it names
 * the uploaded config. A successful upload is remembered in the default preferences.
 */
public class ConfigZipUploader extends AsyncTaskBase {

	private static final String CONFIG_ZIP_PATH = "lockscreen/backup/config.zip";
	private static final String ZIP_SHARED_KEY = "isConfigZipShared";
	private static final String BOUNDARY = "----configZipBoundary";
	private static final String CRLF = "\r\n";

	private final String timestamp;

	public ConfigZipUploader(String timestamp) {
		this.timestamp = timestamp;
	}

	public static void setZipShared(Context context, boolean isShared) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(ZIP_SHARED_KEY, isShared).commit();
	}

	/**
	 * Returns Boolean.TRUE only when the server answered 200. Without a zip or a shareURL nothing
	 * is sent.
	 */
	@Override
	protected Object doInBackground(Object... args) {
		File zip = new File(Environment.getExternalStorageDirectory(), CONFIG_ZIP_PATH);
		ILayoutConfiguration layoutConfiguration = DependencyManager.get(ILayoutConfiguration.class);
		String shareUrl = layoutConfiguration.Share().get(Share.ShareURLProperty);
		if (!zip.isFile() || StringUtils.isEmpty(shareUrl)) {
			AldenorLog.logWarning("ConfigZipUploader - nothing to upload (zip %s, url %s)", zip, shareUrl);
			return Boolean.FALSE;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(shareUrl).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			writeBody(conn.getOutputStream(), zip);
			int code = conn.getResponseCode();
			AldenorLog.logInfo("ConfigZipUploader - %s answered %d", shareUrl, code);
			return Boolean.valueOf(code == HttpURLConnection.HTTP_OK);
		} catch (IOException e) {
			AldenorLog.logError(e, "ConfigZipUploader - upload to %s failed", shareUrl);
			return Boolean.FALSE;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	private void writeBody(OutputStream stream, File zip) throws IOException {
		DataOutputStream out = new DataOutputStream(stream);
		out.writeBytes("--" + BOUNDARY + CRLF);
		out.writeBytes("Content-Disposition: form-data; name=\"timestamp\"" + CRLF + CRLF);
		out.writeBytes(timestamp + CRLF);
		out.writeBytes("--" + BOUNDARY + CRLF);
		out.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + timestamp + ".zip\"" + CRLF);
		out.writeBytes("Content-Type: application/zip" + CRLF + CRLF);
		FileInputStream input = new FileInputStream(zip);
		try {
			byte[] buffer = new byte[4096];
			int count;
			while ((count = input.read(buffer)) != -1)
				out.write(buffer, 0, count);
		} finally {
			input.close();
		}
		out.writeBytes(CRLF + "--" + BOUNDARY + "--" + CRLF);
		out.close();
	}

	@Override
	protected void onPostExecute(Object uploaded) {
		if (Boolean.TRUE.equals(uploaded))
			setZipShared(DependencyManager.get(ContextProvider.class).getContext(), true);
	}
}
