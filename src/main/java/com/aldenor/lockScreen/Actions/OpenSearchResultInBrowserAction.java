/*
 * Opens a web search for the stored search text. execute starts an AsyncTask that fetches a
 * country code over HTTP on a background thread. onPostExecute then builds the search URI and
 * starts it, logs a SearchedEvent and hides the lock screen. If the search text is null or empty,
 * nothing happens after the country lookup.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.SearchedEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.SearchBar;
import com.aldenor.utils.IdentityProvider;
import com.aldenor.utils.identity.UserIdSource;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class OpenSearchResultInBrowserAction implements IAction {
	private String searchResult;
	
	public OpenSearchResultInBrowserAction(String searchResult) {
		this.searchResult = searchResult;
	}

	/**
	 * Returns the reply body. It returns an empty string when the body is shorter than two
	 * characters or the request throws, and the cc parameter is then left empty.
	 */
	private String getCountryCode() {
		String countryCode = "";
		try {
			HttpClient httpclient = new DefaultHttpClient();
			try {
				countryCode = EntityUtils.toString(httpclient.execute(new HttpGet("http://api.lockapp.example/service/geo")).getEntity());
			} finally {
				// Shutting down in finally releases the connection even when reading the response
				// fails.
				httpclient.getConnectionManager().shutdown();
			}
			if (countryCode.length() < 2)
				countryCode = "";					
		} catch (Exception e) {
			e.printStackTrace();
			countryCode = "";
		}
		
		return countryCode;
	}
	
	@Override
	public boolean canExecute(Object arg) {
		return true;
	}
	
	@Override
	public void execute(final Context context, Object arg) {
		// The country code is requested off the UI thread. The rest runs back on it, once the
		// request has answered.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				return getCountryCode();
			}

			@Override
			protected void onPostExecute(String countryCode) {
				ILayoutConfiguration layoutConfiguration = DependencyManager.get(ILayoutConfiguration.class);
				SearchBar searchBar = layoutConfiguration.getSearchBar();	

				// The URI is built from the search bar's configured link, the encoded text, the
				// country code, the publisher, homebase and user ids, and the publisher channel.
				if ( (searchResult != null)          	&& 
					 (searchResult.equals("") == false) ) { 
			
					IdentityProvider identityProvider = DependencyManager.get(IdentityProvider.class);	
			
					/* Create a Uri for the search string */					
					Uri uri = Uri
								.parse(searchBar.get(SearchBar.LinkProperty)
										+ "?q=" + Uri.encode(searchResult)
										+ "&cc="+countryCode
										+ "&st=homebase"
										+ "&si=" + identityProvider.getPublisherId()
										+ "&hi=" + identityProvider.getHomebaseId()	
										+ "&ghid=" + DependencyManager.get(UserIdSource.class).getUserId()		
										+ "&channel=" + LockScreenApp.getInstance().getPublisherChannel());							
			
					Intent intent = new Intent(Intent.ACTION_VIEW,uri);
					// NEW_TASK is required by Android when the context passed in is not an
					// Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
					context.startActivity(intent);
					CommandBucket.getInstance().accept(new SearchedEvent(searchResult, countryCode));
					// This launch does not go through MainActivityIntentsLauncher, so the browser
					// starts at once and the lock screen is hidden right after.
					new HideLockScreenAction().execute(context, null);				
				}
			}
		}.execute();

	}
	

}
