package com.aldenor.lockScreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.ui.AldenorDialog;
import com.aldenor.lockScreen.views.LockScreenView;

import org.robolectric.RuntimeEnvironment;

/**
 * Steps of the rate prompt's tests: an install that ran first some days ago, the buttons of the
 * dialogs that the lock screen shows, and the device's resume of an activity brought to front.
 */
public class RatePromptSteps {

	private static final long DAY = 24 * 60 * 60 * 1000L;

	/** The state that the first successful run stored, that many days ago. */
	public static void firstRunDaysAgo(int days) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("FIRSTRUN", false)
				.putLong("FIRST_RUN_DATE", System.currentTimeMillis() - days * DAY).commit();
	}

	/** The button with this id in the dialog that the lock screen shows, or null. */
	public static View dialogButton(int id) {
		ViewGroup lockScreen = DependencyManager.get(LockScreenView.class);
		for (int i = 0; lockScreen != null && i < lockScreen.getChildCount(); i++) {
			View child = lockScreen.getChildAt(i);
			if (child instanceof AldenorDialog && child.findViewById(id) != null) {
				return child.findViewById(id);
			}
		}
		return null;
	}

	/** Waits for the dialog's button, then clicks it. */
	public static void click(AppHost host, final int id) {
		host.runUntil("dialog button " + id, 30000, () -> dialogButton(id) != null);
		dialogButton(id).performClick();
		host.run(200);
	}

	/**
	 * The device pauses and resumes a running activity that it brings to the front with a new
	 * intent (AppHost hands on only the intent); returns the next activity started then.
	 */
	public static Intent resumeAndNextStarted(AppHost host, Class<? extends Activity> type) {
		host.pauseAndResume(host.activity(type));
		return shadowOf(host.app()).peekNextStartedActivity();
	}
}
