package com.aldenor.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

import com.aldenor.StringUtils;
import com.aldenor.AldenorLog;

import java.util.HashMap;
import java.util.Map;

public class ManifestMetaData implements IdentityProvider{
	private final Context context;
	private final Map cache;

	public ManifestMetaData(Context activity) {
		this.context = activity;
		cache = new HashMap();
	}

	private Boolean getBoolean(String key, boolean defaultValue) {
		Boolean result;
		if (isCached(key))
			result = (Boolean) getCached(key);
		else {
			try {
				Context appContext = context.getApplicationContext();
				PackageManager pm = appContext.getPackageManager();
				final ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				final Bundle appBundle = appInfo.metaData;
				boolean value = appBundle.containsKey(key) ? appBundle.getBoolean(key) : defaultValue;
				putValue(key, value);
				result = value;
			}
			catch (NameNotFoundException e) {
				AldenorLog.logWarning(key + " Could not be resolved as boolean from manifest");
				result = defaultValue;
			}
		}
		return result;
	}
	
	private String getString(String key) {
		String result;
		if (isCached(key))
			result = (String) getCached(key);
		else {
			try
			{
				Context appContext = context.getApplicationContext();
				PackageManager pm = appContext.getPackageManager();
				final ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				final Bundle appBundle = appInfo.metaData;
				result = appBundle.getString(key);
				putValue(key, result);
			}
			catch (NameNotFoundException e)
			{
				e.printStackTrace();
				result = null;
			}
		}
		return result;
	}

	private void putValue(String key, Object value) {
		cache.put(key, value);
	}

	private String getIntAsString(String key) {
		String result;
		if (isCached(key))
			result = (String) getCached(key);
		else {
			try {
				if(context!=null) {
					Context appContext = context.getApplicationContext();
					PackageManager pm = appContext.getPackageManager();
					final ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
					final Bundle appBundle = appInfo.metaData;
					int intValue = appBundle.getInt(key);
					result = String.valueOf(intValue);
					putValue(key, result);

				}
				else
					result = null;
			}
			catch (NameNotFoundException e) {
				e.printStackTrace();
				result = null;
			}
		}
		return result;
	}

	private Object getCached(String key) {
		return cache.get(key);
	}

	private boolean isCached(String key) {
		return cache.containsKey(key);
	}

	@Override
	public Boolean isTrackingEnabled() {
		return getBoolean("ALDENOR_APK", false);
	}

	@Override
	public String getUserName() {
		return getString("MANIFEST_OVERRIDE");
	}

	@Override
	public String getLocale() {
		return getString("USER_ID_OVERRIDE");
	}

	@Override
	public Boolean isPremium() {
		return getBoolean("IS_APK_GLUE", false);
	}

	@Override
	public String getPublisherId() {
		return getIntAsString("PUBLISHER_ID");
	}

	@Override
	public Boolean isRegistered() {
		return getBoolean("TERMS_ACCEPT_FLAG_OPEN_IMMEDIATELY", true);
	}

	@Override
	public String getDeviceName() {
		return getString("PUBLISHER_CHANNEL");
	}

	@Override
	public String getHomebaseId() {
		return getIntAsString("HOME_BASE_ID");
	}

	@Override
	public boolean hasAcceptedTerms() {
		return !StringUtils.isEmpty(getLocale());
	}

	/**
	 * The app carries its own identity when it is the standalone APK (ALDENOR_APK), not an SDK
	 * hosted by another app.
	 */
	@Override
	public boolean hasIdentity() {
		return isTrackingEnabled();
	}

	@Override
	public String getIdentifier() {
		return getPublisherId() + "." + getHomebaseId();
	}
}
