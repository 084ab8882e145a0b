/*
 * Static getters and setters over two SharedPreferences stores: the private lockscreen-session
 * file and the app's default preferences. Each setter opens its own editor and calls commit, which
 * writes synchronously. Methods that take no Context get one from ContextManager, so that
 * singleton must already hold a context. Getters return fixed defaults for absent keys, and each
 * key is read from the same store it is written to.
 */
package com.aldenor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.aldenor.StreamUtils;
import com.aldenor.AldenorLog;
import com.aldenor.notifications.LockStyle;

import java.util.Date;

public class LockScreenPreferences {
	private static final String TERMS_LAST_ANSWER = "TERMS_LAST_ANSWER";
	private static final String RatePromotionTimestamp = "RatePromotionTimestamp";
	private static final String termsMaxRetryAttempts = "termsMaxRetryAttempts";
	/**
	 * Used only as the suffix in getIntPreference and setIntPreference, where string concatenation
	 * turns it into its text.
	 */
	private static final Object appWidgetIdKey = "TabAppWidgetId";
	private static final String termsDaysRetry = "termsDaysRetry";
	private static final String TERMS_COUNTER = "TERMS_COUNTER";
	private static final String FIRSTRUNAPKGLUE = "FIRSTRUNAPKGLUE";
	private static final String HOSTING_APP_COUNTER = "HOSTING_APP_COUNTER";
	private static final String termsAppOpenRetry = "termsAppOpenRetry";
	private static final String isLoadOnStart = "isLoadOnStart";
	private static final String isUseMetricUnits = "isUseMetricUnits";
	private static final String zipResourceIdent = "zipResourceIdent";
	private static final String selectedTabPosition = "selectedTabPosition";
	private static final String oldMissedCallsNotificationsCount = "oldMissedCallsNotificationsCount";
	/**
	 * Lives in the default store and is written both by setLastDeclineTimestamp and by
	 * setTermsLastAnswer when the answer is 2.
	 */
	private static final String lastDeclineTimestampKeyName = "LAST_DECLINE_TIMESTAMP";
	private static final String LockMethod = "LockMethod";
	private static final String LockPattern = "LockPattern";
	private static final String DismissedNotificationsIds = "DismissedNotificationsIds";
	private static final String AppRatedByUser = "AppRatedByUser";
	private static final String IS_TUTORIAL_SHOWN_ONCE_SDK = "IS_TUTORIAL_SHOWN_ONCE_SDK";
	private static final String ShortcutLastCreationDateKey = "ShortcutLastCreationDate";
	private static final String PREF_NAME = "lockscreen-session";

	/**
	 * These five lock-screen flags are saved, read and cleared together by saveLockScreenState,
	 * getLockScreenState and clearLockScreenState.
	 */
	private static final String eenableState = "enableState";
	private static final String reloadLayoutConfiguration = "reloadLayoutConfiguration";
	private static final String customLogoImage = "customLogoImage";
	private static final String customSound = "customSound";
	private static final String reloadTabs = "reloadTabs";

	/**
	 * Opens the session file in MODE_PRIVATE; all keys without the default store live here.
	 */
	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Holds the terms, decline, first-run, hosting counter, tutorial and shortcut keys.
	 */
	private static SharedPreferences defaultPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static int getOldMissedCallsCount() {
		return preferences(ContextManager.getInstance().getContext()).getInt(oldMissedCallsNotificationsCount, 0);
	}

	/**
	 * The key is suffixed with "_TabAppWidgetId", so "columns" reads "columns_TabAppWidgetId"; the
	 * default is 0.
	 */
	public static int getIntPreference(String key) {
		return preferences(ContextManager.getInstance().getContext()).getInt(key + "_" + appWidgetIdKey, 0);
	}

	public static void setOldMissedCallsCount(int count) {
		Editor editor = preferences(ContextManager.getInstance().getContext()).edit();
		editor.putInt(oldMissedCallsNotificationsCount, count);
		editor.commit();
	}

	public static void setRatePromotionTimestamp(long timestamp) {
		Editor editor = preferences(ContextManager.getInstance().getContext()).edit();
		editor.putLong(RatePromotionTimestamp, timestamp);
		editor.commit();
	}

	/**
	 * LockScreenPageChangeListener calls this on every page selection.
	 */
	public static void setSelectedTabPosition(Context context, int position) {
		Editor editor = preferences(context).edit();
		editor.putInt(selectedTabPosition, position);
		editor.commit();
	}

	public static void setLastDeclineTimestamp(Context context, long timestamp) {
		Editor editor = defaultPreferences(context).edit();
		editor.putLong(lastDeclineTimestampKeyName, timestamp);
		editor.commit();
	}

	/**
	 * A null bundle is ignored; a flag absent from the bundle is stored as false, because
	 * Bundle.getBoolean defaults to false.
	 */
	public static void saveLockScreenState(Context context, Bundle input) {
		if (input != null) {
			Editor editor = preferences(context).edit();
			editor.putBoolean(eenableState, input.getBoolean("enableState"));
			editor.putBoolean(reloadLayoutConfiguration, input.getBoolean("reloadLayoutConfiguration"));
			editor.putBoolean(customLogoImage, input.getBoolean("customLogoImage"));
			editor.putBoolean(customSound, input.getBoolean("customSound"));
			editor.putBoolean(reloadTabs, input.getBoolean("reloadTabs"));

			editor.commit();
		}
	}

	/**
	 * Stored as epoch milliseconds; a null date throws NullPointerException.
	 */
	public static void setShortcutLastCreationDate(Context context, Date date) {
		Editor editor = defaultPreferences(context).edit();
		editor.putLong(ShortcutLastCreationDateKey, date.getTime());
		editor.commit();
	}

	public static void setUseMetricUnits(Context context, boolean value) {
		Editor editor = preferences(context).edit();
		editor.putBoolean(isUseMetricUnits, value);
		editor.commit();
	}

	/**
	 * Stores the style's int value, which getLockMethod maps back through LockStyle.fromValue.
	 */
	public static void setLockMethod(LockStyle value) {
		Editor editor = preferences(ContextManager.getInstance().getContext()).edit();
		editor.putInt(LockMethod, value.getValue());
		editor.commit();
	}

	public static void setIntPreference(String keyName, int keyValue) {
		Editor editor = preferences(ContextManager.getInstance().getContext()).edit();
		editor.putInt(keyName + "_" + appWidgetIdKey, keyValue);
		editor.commit();
	}

	public static void setAppRatedByUser(boolean isRatedByUser) {
		Editor editor = preferences(ContextManager.getInstance().getContext()).edit();
		editor.putBoolean(AppRatedByUser, isRatedByUser);
		editor.commit();
	}

	/**
	 * Joined with commas, and getDismissedNotificationIds splits on commas, so the round trip
	 * keeps an id intact only if it contains no comma.
	 */
	public static void setDismissedNotificationIds(String[] ids) {
		Editor editor = preferences(ContextManager.getInstance().getContext()).edit();
		editor.putString(DismissedNotificationsIds, StreamUtils.join(ids, ","));
		editor.commit();
	}

	public static boolean isUseMetricUnits(Context context) {
		// Defaults to true when never set.
		return preferences(context).getBoolean(isUseMetricUnits, true);
	}

	public static int getSelectedTabPosition(Context context) {
		// Returns -1 when no tab position has been saved.
		return preferences(context).getInt(selectedTabPosition, -1);
	}

	public static void setZipResourceIdent(Context context, int ident) {
		Editor editor = preferences(context).edit();
		editor.putInt(zipResourceIdent, ident);
		editor.commit();
	}

	public static void setLoadOnStart(Context context, boolean isLoadOnStart) {
		Editor editor = preferences(context).edit();
		editor.putBoolean(LockScreenPreferences.isLoadOnStart, isLoadOnStart);
		editor.commit();
	}

	public static void setLockPattern(String pattern) {
		Editor editor = preferences(ContextManager.getInstance().getContext()).edit();
		editor.putString(LockPattern, pattern);
		editor.commit();
	}

	public static boolean isLoadOnStart() {
		// Defaults to true when never set.
		return preferences(ContextManager.getInstance().getContext()).getBoolean(isLoadOnStart, true);
	}

	public static long getRatePromotionTimestamp() {
		// Returns -1 when no timestamp has been saved.
		return preferences(ContextManager.getInstance().getContext()).getLong(RatePromotionTimestamp, -1);
	}

	/**
	 * Always returns all five flags; each is false when never saved or after clearLockScreenState.
	 */
	public static Bundle getLockScreenState(Context context) {
		Bundle output = new Bundle();
		SharedPreferences preferences = preferences(context);

		output.putBoolean(eenableState, preferences.getBoolean(eenableState, false));
		output.putBoolean(reloadLayoutConfiguration, preferences.getBoolean(reloadLayoutConfiguration, false));
		output.putBoolean(customLogoImage, preferences.getBoolean(customLogoImage, false));
		output.putBoolean(customSound, preferences.getBoolean(customSound, false));
		output.putBoolean(reloadTabs, preferences.getBoolean(reloadTabs, false));

		return output;
	}

	public static Boolean getFirstRunApkGlue(Context context, boolean defaultValue) {
		SharedPreferences sharedPref = defaultPreferences(context);
		return sharedPref.getBoolean(FIRSTRUNAPKGLUE, defaultValue);
	}

	/**
	 * An answer of 2 also stamps the current time as the last decline in the same commit; other
	 * answers leave that stamp as it was.
	 */
	public static void setTermsLastAnswer(Context context, int lastAnswer) {
		Editor editor = defaultPreferences(context).edit();
		editor.putInt(TERMS_LAST_ANSWER, lastAnswer);
		if (lastAnswer == 2) {
			Date now = new Date();
			editor.putLong(LockScreenPreferences.lastDeclineTimestampKeyName, now.getTime());
		}
		editor.commit();
	}

	/**
	 * After this, getLockScreenState reports false for all five flags.
	 */
	public static void clearLockScreenState(Context context) {
		Editor editor = preferences(context).edit();
		editor.remove(eenableState);
		editor.remove(reloadLayoutConfiguration);
		editor.remove(customLogoImage);
		editor.remove(customSound);
		editor.remove(reloadTabs);

		editor.commit();
	}

	public static void setHostingAppCounter(Context context, int value) {
		Editor editor = defaultPreferences(context).edit();
		editor.putInt(HOSTING_APP_COUNTER, value);
		editor.commit();
	}

	public static void setTutorialShownOnce(Context context, boolean value) {
		Editor editor = defaultPreferences(context).edit();
		editor.putBoolean(IS_TUTORIAL_SHOWN_ONCE_SDK, value);
		editor.commit();
	}

	public static boolean isAppRatedByUser() {
		return preferences(ContextManager.getInstance().getContext()).getBoolean(AppRatedByUser, false);
	}

	public static int getZipResourceIdent(Context context) {
		return preferences(context).getInt(zipResourceIdent, -1);
	}

	public static String getLockPattern() {
		return preferences(ContextManager.getInstance().getContext()).getString(LockPattern, null);
	}

	public static void setTermsCounter(Context context, int value) {
		Editor editor = defaultPreferences(context).edit();
		editor.putInt(TERMS_COUNTER, value);
		editor.commit();
	}

	public static int getTermsLastAnswer(Context context) {
		// The context is logged before the read, so a null context throws here.
		AldenorLog.logDebug("Preferences - classgetTermsLastAnswer : context " + context.toString());
		return defaultPreferences(context).getInt(TERMS_LAST_ANSWER, 0);
	}

	public static LockStyle getLockMethod() {
		// -1, meaning never set, maps to LockStyle.Slider; any other value goes through
		// LockStyle.fromValue.
		int value = preferences(ContextManager.getInstance().getContext()).getInt(LockMethod, -1);
		return value == -1 ? LockStyle.Slider : LockStyle.fromValue(value);
	}

	public static void setTermsMaxRetryAttempts(Context context, int value) {
		Editor editor = defaultPreferences(context).edit();
		editor.putInt(termsMaxRetryAttempts, value);
		editor.commit();
	}

	public static int getHostingAppCounter(Context context) {
		return defaultPreferences(context).getInt(HOSTING_APP_COUNTER, 0);
	}

	public static void setTermsDaysRetry(Context context, int value) {
		Editor editor = defaultPreferences(context).edit();
		editor.putInt(termsDaysRetry, value);
		editor.commit();
	}

	public static String[] getDismissedNotificationIds() {
		String ids = preferences(ContextManager.getInstance().getContext()).getString(DismissedNotificationsIds, null);
		// Returns an empty array when nothing is stored; a stored "a,b" yields {"a","b"}.
		return ids == null ? new String[]{} : ids.split(",");
	}

	public static int getTermsCounter(Context context) {
		return defaultPreferences(context).getInt(TERMS_COUNTER, 0);
	}


	public static void setTermsAppOpenRetry(Context context, int value) {
		Editor editor = defaultPreferences(context).edit();
		editor.putInt(termsAppOpenRetry, value);
		editor.commit();
	}

	public static long getLastDeclineTimestamp(Context context) {
		return defaultPreferences(context).getLong(lastDeclineTimestampKeyName, -1);
	}

	public static boolean isTutorialShownOnce(Context context) {
		return defaultPreferences(context).getBoolean(IS_TUTORIAL_SHOWN_ONCE_SDK, false);
	}

	public static int getTermsMaxRetryAttempts(Context context) {
		// A null context yields 0 instead of throwing, as do the two getters below.
		return context != null ? defaultPreferences(context).getInt(termsMaxRetryAttempts, 0) : 0;
	}

	public static int getTermsDaysRetry(Context context) {
		return context != null ? defaultPreferences(context).getInt(termsDaysRetry, 0) : 0;
	}

	public static int getTermsAppOpenRetry(Context context) {
		return context != null ? defaultPreferences(context).getInt(termsAppOpenRetry, 0) : 0;
	}

	public static Date getShortcutLastCreationDate(Context context) {
		// With nothing stored this returns Date(-1), one millisecond before the epoch, rather than
		// null.
		long value = defaultPreferences(context).getLong(ShortcutLastCreationDateKey, -1L);
		Date result = new Date(value);
		return result;
	}
}
