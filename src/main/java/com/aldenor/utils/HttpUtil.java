/*
 * Performs blocking HTTP requests with the Apache client and returns the response body as bytes,
 * or throws ServiceException. requestWithRedirects checks connectivity first and builds a POST,
 * DELETE or GET request. It applies the redirect flag and the timeouts from the layout
 * configuration, then maps the status code. 200 returns the body, a set of listed error codes
 * throws with code, status line and body, and any other code throws a plain error. The client is
 * shut down in finally, and I/O and protocol failures become ServiceException.
 */
package com.aldenor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.aldenor.SettingsUrlProvider;
import com.aldenor.exceptions.ServiceException;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;

import java.io.IOException;
import java.util.logging.Logger;

import javax.net.ssl.HostnameVerifier;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
	protected static final Logger logger = Logger.getLogger(HttpUtil.class.getSimpleName());

	private static String TAG = "HttpUtil";

	private static HttpUtil instance = new HttpUtil();;

	/**
	 * Shared instance of the verifier that accepts every host name and session.
	 */
	public final static HostnameVerifier ALLOW_ALL_VERIFIER = new AllowAllHostnameVerifier();
	
	/**
	 * Copied from SettingsUrlProvider.debugMode when the instance is created.
	 */
	private boolean logEnabled = SettingsUrlProvider.debugMode;

	public static HttpUtil getInstance() {

		if (instance == null) {
			instance = new HttpUtil();
		}

		return instance;
	}

	public static boolean isNetworkAvailable(Context context) {
		// Stays false on any exception, so a failed lookup is reported the same as no network.
		boolean rtn = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// The network must be both available and connected or connecting; one that exists but
			// is down counts as unavailable.
			if (info != null && info.isAvailable()
					&& info.isConnectedOrConnecting()) {
				rtn = true;
			}

		} catch (Exception e) {

			Log.e(TAG, e.getMessage());
		}

		return rtn;
	}
	
	public byte[] request(Context ctx, String url, HttpMethod httpMethod) throws ServiceException
	{
		// Redirects are followed by default.
		return requestWithRedirects(ctx, url, httpMethod, true);
	}


	public byte[] requestWithRedirects(Context context, String url,
			HttpMethod httpMethod, boolean autoHandleRedirects) throws ServiceException {

		HttpResponse response = null;

		HttpClient httpClient = null;

		byte[] rtn = null;

		try {

			if (!isNetworkAvailable(context)) {

				// Thrown inside the try, then passed through unchanged by the ServiceException
				// catch below.
				throw new ServiceException("No Network");
			}

			HttpRequestBase httpRequest;
			switch (httpMethod) {
			case POST:
				httpRequest = new HttpPost(url);
				break;

			case DELETE:
				httpRequest = new HttpDelete(url);
				break;

			default:
				httpRequest = new HttpGet(url);
				break;
			}
			
			// When false, 3xx responses reach the status switch, so a 302 then throws
			// ServiceException carrying its body.
			httpRequest.getParams().setBooleanParameter(org.apache.http.client.params.ClientPNames.HANDLE_REDIRECTS, autoHandleRedirects);

			// A fresh client on each call, so connections are not reused across requests.
			httpClient = new DefaultHttpClient(createHttpParams());

			response = httpClient.execute(httpRequest);

			int httpCode = response.getStatusLine().getStatusCode();

			switch (httpCode) {
			case HttpStatus.SC_OK:

				// Reads the whole body into memory before returning it.
				rtn = EntityUtils.toByteArray(response.getEntity());

				break;
			case HttpStatus.SC_BAD_REQUEST:
			case HttpStatus.SC_UNAUTHORIZED:
			case HttpStatus.SC_INTERNAL_SERVER_ERROR:
			case HttpStatus.SC_NOT_FOUND:
			// 302 is grouped with the errors, so with redirects off it throws instead of
			// returning.
			case HttpStatus.SC_MOVED_TEMPORARILY:
				Log.e(TAG, "HTTP Code:" + httpCode);
				
				// The body is read as text for the exception before the entity is consumed.
				String body = EntityUtils.toString(response.getEntity());
				response.getEntity().consumeContent();
				throw new ServiceException(httpCode,
						response.getStatusLine().toString(),
						body);

			default:

				Log.e(TAG, "HTTP Code:" + httpCode);
				
				// Any other code, e.g. 201 or 503, is consumed and reported only as a generic
				// error.
				response.getEntity().consumeContent();
				throw new ServiceException("Error");
			}

		} catch (ServiceException e) {

			// Rethrown as is, so its code and body are not replaced by the generic handlers below.
			throw e;

		} catch (ClientProtocolException e) {

			throw new ServiceException("Error");

		} catch (IOException e) {

			throw new ServiceException("Error");

		} finally {

			if (httpClient != null) {
				// Shutting down releases this single-use client's connections on success and on
				// failure alike.
				httpClient.getConnectionManager().shutdown();
			}

		}

		return rtn;

	}

	public HttpParams createHttpParams() {
		
		ILayoutConfiguration layoutConfiguration = DependencyManager.get(ILayoutConfiguration.class);
		
		HttpParams httpParams = new BasicHttpParams();

		// Configured seconds are multiplied by 1000 because these parameters take milliseconds,
		// e.g. 30 becomes 30000.
		HttpConnectionParams.setConnectionTimeout(
				httpParams,
				layoutConfiguration.CommunicationConfiguration()
						.getHttpConnectionTimeout() * 1000);

		HttpConnectionParams.setSoTimeout(
				httpParams,
				layoutConfiguration.CommunicationConfiguration()
						.getHttpSocketTimeout() * 1000);

		return httpParams;
	}

}
