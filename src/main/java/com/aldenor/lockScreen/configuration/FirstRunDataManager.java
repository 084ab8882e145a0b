/*
 * Keeps first-run bookkeeping in default SharedPreferences: whether the first successful run
 * happened, when it happened, whether the tutorial was shown, and a one-time flag for premium
 * users. storeFirstRunDataIfIsFirstSuccessfullRun records the timestamp and sends a FirstRunEvent
 * when tracking is enabled. getFirstRunTimestamp caches the stored timestamp in a static field.
 * canShowTutorial and checkFirstRunApkGlue each return true at most once, because they flip their
 * stored flag on that first true result.
 */
package com.aldenor.lockScreen.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.FirstRunEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.IFirstRunManager;
import com.aldenor.utils.ContextManager;
import com.aldenor.utils.IdentityProvider;
import com.aldenor.utils.LockScreenPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FirstRunDataManager implements IFirstRunManager {
	/**
	 * Zero means not loaded yet; it is filled from preferences or set when the first run is
	 * stored.
	 */
	private static long firstRunTimestamp;
	
	private void FirstRunCommand() {
		IdentityProvider identityProvider = DependencyManager.get(IdentityProvider.class);
		if (identityProvider.isTrackingEnabled()) {
			// The event is queued and the bucket is refreshed right away, so the first-run event
			// does not wait for a later flush.
			CommandBucket.getInstance().accept(new FirstRunEvent());
			CommandBucket.getInstance().refresh();
		}		
	}
	
	//will perform things that should happen only when this is the first lock screen activity run after an apk glue operation
	public static boolean checkFirstRunApkGlue(Context context) {
		boolean isFirstRun = false;
		
		IdentityProvider identityProvider = DependencyManager.get(IdentityProvider.class);
		// For non-premium users this returns false and leaves the stored flag untouched.
		if (!identityProvider.isPremium()){
			return isFirstRun;
		}

		Boolean firstRun = LockScreenPreferences.getFirstRunApkGlue(context, true);
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		if (firstRun) {
			SharedPreferences.Editor editor = pref.edit();
			// Cleared with commit so the next call reads false and returns false.
			editor.putBoolean("FIRSTRUNAPKGLUE", false);
			editor.commit();
			isFirstRun = true;
		}
		
		return isFirstRun;
	}
	
	public static String getFirstRunDate() {
		// The "kk" pattern gives hours 1 to 24. If no first run is stored, the timestamp 0 is
		// formatted as the epoch start.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
		return sdf.format(getFirstRunTimestamp());
	}

	public static long getFirstRunTimestamp() {
		// If the stored value is also 0, nothing is cached, so preferences are read again on every
		// call until a first run is stored.
		if (firstRunTimestamp == 0){
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ContextManager.getInstance().getContext());
			firstRunTimestamp = pref.getLong("FIRST_RUN_DATE", 0);
		}
		return firstRunTimestamp;
	}
	
	public static boolean isTutorialShowedOnce(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.getBoolean("TUTORIAL_SHOWED_ONCE", false);
	}
	
	private void setIsTutorialShowedOnce(Context context) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("TUTORIAL_SHOWED_ONCE", true);
		editor.commit();
	}
	
	@Override
	public boolean canShowTutorial(Context context)
	{
		// The first call marks the tutorial as shown and returns true; every later call returns
		// false, even if the tutorial was never displayed.
		if (isTutorialShowedOnce(context)) {
			return false;
		}
		setIsTutorialShowedOnce(context);
		return true;
	}
	
	@Override
	public void storeFirstRunDataIfIsFirstSuccessfullRun() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(LockScreenApp.getInstance().getApplicationContext());
		// A missing FIRSTRUN key counts as true, so a fresh install stores its data on the first
		// call.
		boolean firstrun = pref.getBoolean("FIRSTRUN", true);
		if (firstrun) {
			SharedPreferences.Editor editor = pref.edit();
			FirstRunCommand();

			// The static cache is updated here too, so getFirstRunTimestamp returns this run's
			// time without reading preferences.
			firstRunTimestamp = new Date().getTime();
			editor.putLong("FIRST_RUN_DATE", new Date().getTime()); //to get date use new Date() below with specified format  
			editor.putBoolean("FIRSTRUN", false);
			editor.commit();
		}
	}
}
