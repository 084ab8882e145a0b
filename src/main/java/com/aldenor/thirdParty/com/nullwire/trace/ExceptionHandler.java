package com.aldenor.thirdParty.com.nullwire.trace;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * Crash reporting: uncaught exceptions are posted to a URL as a form (package_name,
 * package_version, stacktrace), then handed on to the handler that was installed before.
 */
public class ExceptionHandler {

	private static final String TAG = "ExceptionHandler";

	/**
	 * How long the crashing thread waits for the post before the previous handler (which usually
	 * ends the process) gets the exception.
	 */
	private static final long POST_TIMEOUT_MS = 5000;

	/**
	 * Installs the handler as the default uncaught-exception handler. A second call keeps the
	 * handler already installed, so each crash is posted once.
	 */
	public static synchronized void register(Context context, String url) {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current instanceof ReportingHandler)
			return;

		String packageName = context.getPackageName();
		String packageVersion = "unknown";
		try {
			packageVersion = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.w(TAG, "no package info for " + packageName);
		}
		Thread.setDefaultUncaughtExceptionHandler(new ReportingHandler(url, packageName, packageVersion, current));
	}

	private static String stackTrace(Throwable e) {
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	private static class ReportingHandler implements Thread.UncaughtExceptionHandler {
		private final String url;
		private final String packageName;
		private final String packageVersion;
		private final Thread.UncaughtExceptionHandler previousHandler;

		ReportingHandler(String url, String packageName, String packageVersion,
				Thread.UncaughtExceptionHandler previousHandler) {
			this.url = url;
			this.packageName = packageName;
			this.packageVersion = packageVersion;
			this.previousHandler = previousHandler;
		}

		@Override
		public void uncaughtException(Thread thread, Throwable e) {
			final String trace = stackTrace(e);
			Thread sender = new Thread(new Runnable() {
				@Override
				public void run() {
					post(trace);
				}
			}, TAG);
			sender.start();
			try {
				sender.join(POST_TIMEOUT_MS);
			} catch (InterruptedException ignored) {
				// hand the exception on without waiting any longer
			}

			if (previousHandler != null)
				previousHandler.uncaughtException(thread, e);
		}

		/**
		 * The answer is ignored; a failed post is only logged.
		 */
		private void post(String trace) {
			try {
				List<NameValuePair> fields = new ArrayList<NameValuePair>();
				fields.add(new BasicNameValuePair("package_name", packageName));
				fields.add(new BasicNameValuePair("package_version", packageVersion));
				fields.add(new BasicNameValuePair("stacktrace", trace));

				HttpPost post = new HttpPost(url);
				post.setEntity(new UrlEncodedFormEntity(fields, HTTP.UTF_8));
				new DefaultHttpClient().execute(post).getEntity().consumeContent();
			} catch (Exception ex) {
				Log.e(TAG, "could not post the stack trace to " + url, ex);
			}
		}
	}
}
