/*
 * Fetches the remote JSON configuration and parses its "root" then "terms" section into the shared
 * TermsAndConditionsConfiguration singleton, which then loads its images. After that, three retry
 * settings are copied from that singleton into LockScreenPreferences.
 * getTermsAndConditionsConfiguration is the entry point and always runs the fetch before reading
 * the singleton. The static accessor is synchronized so only one loader is ever created, and the
 * load method is synchronized on that shared instance so two loads cannot interleave.
 */
package com.aldenor.lockScreen.configuration;

import com.aldenor.core.DependencyManager;
import com.aldenor.json.JsonLoader;
import com.aldenor.lockScreen.configuration.JSONParser.JSONThermsAndConditionsParser;
import com.aldenor.utils.LockScreenPreferences;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Loads Terms & Conditions related data and JSON from the remote server
 */

public class TermsAndConditionsConfigurationLoader {

	/**
	 * Created lazily by instance(), whose lock keeps two threads from each building a loader.
	 */
	private static TermsAndConditionsConfigurationLoader instance;

	private TermsAndConditionsConfigurationLoader() {}

	public static synchronized TermsAndConditionsConfigurationLoader instance() {
		if (instance == null) {
			instance = new TermsAndConditionsConfigurationLoader();
		}
		return instance;
	}

    /**
     * Load the remote terms config and store the Terms & Conditions retry settings
     */
	public synchronized void getTermsAndConditionsConfiguration() throws JSONException {

		// If the download or the "root" parse fails, this returns quietly and the preferences
		// below are written from whatever the singleton already held.
		LoadRemoteConfigJSON();

		TermsAndConditionsConfiguration termsAndConditions = TermsAndConditionsConfiguration.getInstance();
		
		// Each call gets the application context again and stores one value: the maximum retry
		// attempts, the day-based retry and the app-open retry.
		LockScreenPreferences.setTermsMaxRetryAttempts(LockScreenApp.getInstance().getApplicationContext(), 
				termsAndConditions.getTermsMaxRetryAttemps());
		LockScreenPreferences.setTermsDaysRetry(LockScreenApp.getInstance().getApplicationContext(),
				termsAndConditions.getTermsDaysRetry());
		LockScreenPreferences.setTermsAppOpenRetry(LockScreenApp.getInstance().getApplicationContext(),
				termsAndConditions.getTermsAppOpenRetry());
	}

    /**
     * Load the remote terms configuration
     */
	private void LoadRemoteConfigJSON() throws JSONException {

		String remoteConfiguration = null;
		JSONObject tatRemoteConfigurationConfigurationJSONObject = null;

		// An IOException is printed and swallowed; the null result makes the rest of the method do
		// nothing.
		try {
			remoteConfiguration = DependencyManager.get(JsonLoader.class).loadJson(LockScreenApp
					.getInstance().getJsonUrl());
		} catch (IOException e1) {
			remoteConfiguration = null;
			e1.printStackTrace();
		}

		if (remoteConfiguration != null) {
			try {
				JSONTokener tatRemoteConfigurationJSONTokener = new JSONTokener(remoteConfiguration);
				// Malformed text or a missing "root" key throws a JSONException from org.json,
				// which is caught below so that parsing is skipped.
				tatRemoteConfigurationConfigurationJSONObject = new JSONObject(
						tatRemoteConfigurationJSONTokener).getJSONObject("root");
			} catch (JSONException e1) {
				tatRemoteConfigurationConfigurationJSONObject = null;
				e1.printStackTrace();
			}

			if (tatRemoteConfigurationConfigurationJSONObject != null) {
				try {
					// Unlike the earlier failures, a missing or non-object "terms" key is printed
					// and then rethrown to the caller, so the preference writes are skipped.
					final JSONObject ThermsAndConditionsJsonObject = tatRemoteConfigurationConfigurationJSONObject.getJSONObject("terms");
					if (ThermsAndConditionsJsonObject != null) {
						new JSONThermsAndConditionsParser().parse(ThermsAndConditionsJsonObject);
						// download terms images
						TermsAndConditionsConfiguration.getInstance().loadImagesFromURLs();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					throw e;
				}
			}
		}
	}
}
