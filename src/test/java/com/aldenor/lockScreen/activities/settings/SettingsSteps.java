package com.aldenor.lockScreen.activities.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.AppHost;
import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.utils.resources.ImageLoader;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewConfiguration;

import java.util.concurrent.Callable;

/**
 * Steps of settings opened from the lock screen as the program does, and the results of
 * the screens that settings start for a result handed back to their callers.
 */
public class SettingsSteps {

	public final AppHost host = new AppHost();

	/** The whole start, then the lock screen's "open settings" broadcast. */
	public SettingsActivity openSettings() {
		ShadowViewConfiguration.setHasPermanentMenuKey(false);
		return openSettings(SettingsActivity.class);
	}

	/** SettingsTabsActivity on a device with a menu key, else SettingsActivity. */
	public <T extends Activity> T openSettings(Class<T> first) {
		if (host.activity(MainActivity.class) == null) {
			host.runToLockScreen();
		}
		host.sendBroadcast("com.sample.samplescreen.open.settings");
		newIntentPauses(host.activity(MainActivity.class));
		return waitFor(first);
	}

	/**
	 * The lock screen restarts itself to launch settings: a device pauses an activity before its
	 * onNewIntent and resumes it after, which the host's reorder leaves out.
	 */
	public void newIntentPauses(Activity activity) {
		host.pauseAndResume(activity);
		host.run(200);
	}

	public <T extends Activity> T waitFor(final Class<T> type) {
		host.runUntil(type.getSimpleName(), 30000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return host.activity(type) != null;
			}
		});
		return host.activity(type);
	}

	/** Settings, then its "Advanced Settings" row. */
	public AdvanceSettingsActivity openAdvanced() {
		SettingsActivity settings = openSettings();
		clickRow(settings, DependencyManager.get(ImageLoader.class).getString("advanceSettingsTitle", "Advanced Settings"));
		return waitFor(AdvanceSettingsActivity.class);
	}

	/** Settings, then its "Customize" row. */
	public SettingsCustomizeActivity openCustomize() {
		SettingsActivity settings = openSettings();
		clickRow(settings, DependencyManager.get(ImageLoader.class).getString("customizeTitle", "Customize"));
		return waitFor(SettingsCustomizeActivity.class);
	}

	/** The row of the screen's list that shows this text. */
	public static View row(Activity activity, String text) {
		ListView list = find(activity, ListView.class);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (shown(list.getChildAt(i), text) != null) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/** Waits for the screen's list to show a row with this text; returns the row. */
	public View waitForRow(final Activity activity, final String text) {
		host.runUntil("a row \"" + text + "\" in " + activity.getClass().getSimpleName(), 30000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return row(activity, text) != null;
			}
		});
		return row(activity, text);
	}

	/** Clicks the row that holds the view with this id. */
	public void clickRowOf(Activity activity, int id) {
		((View) activity.findViewById(id).getParent()).performClick();
		host.run(200);
	}

	/** Waits for the screen's list to show a row with this text, then clicks the row. */
	public void clickRow(Activity activity, String text) {
		View view = shown(waitForRow(activity, text), text);
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
		host.run(200);
	}

	private static View shown(View view, String text) {
		if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = shown(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The first view of this type in the activity's content, depth first. */
	public static <T extends View> T find(Activity activity, Class<T> type) {
		return find(activity.getWindow().getDecorView(), type);
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return (T) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Builds the screen the caller has just started, for screens that finish in their onCreate
	 * before the host could hand them on.
	 */
	public <T extends Activity> T buildStarted(Class<T> type) {
		Intent intent = shadowOf(host.app()).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the finished screen's result to the screen that started it with this request code. */
	public void result(Activity done, Activity caller, int requestCode) {
		ShadowActivity shadow = shadowOf(done);
		shadowOf(caller).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
		host.run(200);
	}

	/**
	 * Hands the gallery's result on, as result does, to a caller that downloads the pick: its
	 * progress dialog shows while the download runs, and closes when it is done.
	 */
	public void resultDownloaded(final Activity gallery, Activity caller, int requestCode) {
		host.runUntil("the gallery's download", 30000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return gallery.isFinishing();
			}
		});
		ShadowActivity shadow = shadowOf(gallery);
		shadowOf(caller).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
		final Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		host.runUntil("the download", 30000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !progress.isShowing();
			}
		});
	}
}
