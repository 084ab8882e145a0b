/*
 * Builds and drives the main settings screen. onCreate builds MainSettingsLayout and keeps its
 * enable toggle, and onResume syncs that toggle with the stored load-on-start preference and
 * rebuilds the three-entry list. A tapped entry goes through SettingsAdapter to onItemClick, which
 * starts a sub-settings activity for result. onOKButtonClick saves the toggle, sends an enable or
 * disable analytics event only when the state changes, and starts or stops the lock service. The
 * options menu offers Tutorial and Refresh, and both finish this activity.
 */
package com.aldenor.lockScreen.activities.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.DisabledEvent;
import com.aldenor.analytics.EnabledEvent;
import com.aldenor.analytics.OpenSettingsEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.layouts.MainSettingsLayout;
import com.aldenor.lockScreen.layouts.TutorialLayout;
import com.aldenor.lockScreen.service.DataService;
import com.aldenor.lockScreen.service.IControlOwner;
import com.aldenor.lockScreen.service.Intents;
import com.aldenor.lockScreen.service.receivers.CrossServiceReceiver;
import com.aldenor.utils.LockScreenPreferences;
import com.aldenor.utils.resources.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The main settings Activity. Contains a list of sub-settings entries.
 */

public class SettingsActivity extends AbstractSettingsActivity {

	/**
	 * onItemClick compares tags against these constants, while createSettingsList passes the same
	 * values as literals, so changing only one side leaves that entry doing nothing when tapped.
	 */
	protected static final String SCREENS_TAG = "screens";
	protected static final String CUSTOMIZE_TAG = "customize";
	protected static final String ADVANCED_TAG = "advanceAcd";

	private MainSettingsLayout layout;
	private ToggleButton swEnableLock;
	protected LockScreenApp _app;
	private SettingsAdapter _settingsAdapter;

	/**
	 * Returns entries in display order: screens, customize, advanced. Each title and subtitle
	 * comes from ImageLoader.getString, whose second argument is the fallback text. The advanced
	 * entry has an empty subtitle. This runs on every onResume, so strings and drawables are
	 * reloaded each time.
	 */
	protected List createSettingsList() {
		ImageLoader extrasForPackage = DependencyManager.get(ImageLoader.class);
		String screenTitle = extrasForPackage.getString("screensTitle",
				"Screens");
		String customizeTitle = extrasForPackage.getString("customizeTitle",
				"Customize");
		String advaceTitle = extrasForPackage.getString(
				"advanceSettingsTitle", "Advanced Settings");

		String screenSubTitle = extrasForPackage.getString(
				"screensSubTitle", "Add / Edit your screens");
		String customizeSubTitle = extrasForPackage.getString(
				"customizeSubTitle", "Choose Logo / Background / Sound");

		BitmapDrawable screensDrawable = extrasForPackage.loadDrawable(
				getBaseContext(), "ic_settings_screens");
		BitmapDrawable customizeDrawable = extrasForPackage.loadDrawable(
				getBaseContext(), "ic_settings_custom");
		BitmapDrawable settingsDrawable = extrasForPackage.loadDrawable(
				getBaseContext(), "ic_settings_settings");

		List list = new ArrayList();
		list.add(new SettingsItem(this, screenTitle, screenSubTitle,
				screensDrawable, "screens"));
		list.add(new SettingsItem(this, customizeTitle, customizeSubTitle,
				customizeDrawable, "customize"));
		list.add(new SettingsItem(this, advaceTitle, "", settingsDrawable,
				"advanceAcd"));
		return list;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 140 is the request code onItemClick uses for AdvanceSettingsActivity, so only an OK
		// result from the advanced screen turns the toggle on and closes this screen.
		if (requestCode == 140
				&& resultCode == Activity.RESULT_OK) {
			swEnableLock.setChecked(true);

			// The lock screen was disabled before: report it as enabled.
			if (!LockScreenPreferences.isLoadOnStart()) {
				if (tempSettingsBundle != null)
					tempSettingsBundle.putBoolean("enableState", true);
				CommandBucket.getInstance().accept(new EnabledEvent());
			}
			// Passes an OK result on to whatever started the settings screen before closing it.
			setResult(Activity.RESULT_OK);
			finish();

		}
	}

	@Override
	public void onBackPressed() {
		// Marks this activity's intent with a BackFromSettings extra before the inherited back
		// handling runs.
		getIntent()
				.putExtra(
						"com.aldenor.lockScreen.activities.settings.SettingsActivity.BackFromSettings",
						true);
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must exist before onResume, which reads its list view and relies on
		// swEnableLock being set here.
		layout = new MainSettingsLayout(this);
		settingActivityView = layout.createLayout();
		setContentView(settingActivityView);

		_app = LockScreenApp.getInstance();

		swEnableLock = layout.getSwEnableLock();

		// Sent once per creation, not on every resume.
		CommandBucket.getInstance().accept(new OpenSettingsEvent());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		AldenorLog.logInfo("SettingsActivity.onCreateOptionsMenu(...)");
		// The titles double as identifiers, because onOptionsItemSelected matches items by these
		// exact strings.
		MenuItem tuttorialMenuItem = menu.add("Tutorial");
		MenuItem refreshMenuItem = menu.add("Refresh");

		tuttorialMenuItem
				.setIcon(DependencyManager.get(ImageLoader.class)
						.loadDrawable(getApplicationContext(),
								"ic_btn_information"));
		refreshMenuItem
				.setIcon(DependencyManager.get(ImageLoader.class)
						.loadDrawable(getApplicationContext(),
								"ic_btn_refresh"));

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Called by SettingsAdapter's click listeners with the entry's tag, and an unknown tag does
	 * nothing. Each screen starts for result with its own request code (111, 110, 140), and only
	 * 140 is handled in onActivityResult. The customize and advanced screens receive their title
	 * under the "screenSubTitle" extra.
	 */
	public void onItemClick(String tag) {
		// Open details of the selected item.
		if (tag.equals(SCREENS_TAG)) {
			Intent screenSettings = new Intent(getBaseContext(),
					SettingsTabsActivity.class);
			startActivityForResult(screenSettings, 111);
		} else if (tag.equals(CUSTOMIZE_TAG)) {
			Intent customizeSettings = new Intent(getBaseContext(),
					SettingsCustomizeActivity.class);
			customizeSettings
					.putExtra(
							"screenSubTitle",
							DependencyManager
									.get(ImageLoader.class).getString(
									"customizeTitle", "Customize"));
			startActivityForResult(customizeSettings,
					110);
		} else if (tag.equals(ADVANCED_TAG)) {
			Intent advaceSettings = new Intent(getBaseContext(),
					AdvanceSettingsActivity.class);
			advaceSettings.putExtra("screenSubTitle", DependencyManager.get(ImageLoader.class).getString("advanceSettingsTitle","Advanced Settings"));
			startActivityForResult(advaceSettings,140);
		}
	}

	@Override
	protected void onOKButtonClick() {

		// The toggle is compared with the stored preference before it is overwritten, so events
		// fire only on a change. For example, toggle on with stored false sends EnabledEvent,
		// toggle off with stored true sends DisabledEvent, and matching states send nothing.
		if (swEnableLock.isChecked()) {
			if (!LockScreenPreferences.isLoadOnStart()) {
				// Report that the lock screen was enabled.
				if (tempSettingsBundle != null)
					tempSettingsBundle.putBoolean("enableState", true);
				CommandBucket.getInstance().accept(new EnabledEvent());
			}
		} else {
			if (LockScreenPreferences.isLoadOnStart()) {
				// Report that the lock screen was disabled.
				if (tempSettingsBundle != null)
					tempSettingsBundle.putBoolean("enableState", true);
				CommandBucket.getInstance().accept(new DisabledEvent());
			}
		}

		// Stores the switch state
		LockScreenPreferences.setLoadOnStart(getApplicationContext(),
				swEnableLock.isChecked());

		// Enabling starts the service through DataService and asks CrossServiceReceiver for
		// control. Disabling stops the same service intent and re-enables the keyguard only if an
		// IControlOwner is registered.
		if (swEnableLock.isChecked()) {
			// Starts the lockscreen
			DependencyManager.get(DataService.class)
					.startService(Intents.homeBaseService(this));
			DependencyManager.get(CrossServiceReceiver.class)
					.demandControl();
		} else {
			// Stops the lockscreen
			stopService(Intents.homeBaseService(this));
			IControlOwner ico = DependencyManager
					.get(IControlOwner.class);
			if (ico != null) {
				ico.reenableKeyguard();
			}
		}

		// The superclass handler runs last, after the preference and service state are settled.
		super.onOKButtonClick();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Refresh hides any first-run tutorial overlay, flags the app for a refresh and closes
		// settings. Any exception is caught and only printed.
		if (item.getTitle().equals("Refresh")) {
			TutorialLayout.getInstance().hideFirstRunLayoutIfShown();
			try {
				_app.setRefreshNeeded(true);
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Settings are closed before TutorialLayout is asked to show the tutorial.
		if (item.getTitle().equals("Tutorial")) {
			finish();
			TutorialLayout.getInstance().showTutorial();
		}
		// Every selection is reported as handled, including items matching neither title.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The preference is re-read on each resume, so the toggle shows the stored value again
		// after returning from a sub-screen.
		boolean val = LockScreenPreferences.isLoadOnStart();

		swEnableLock.setChecked(val);

		ListView settingsListView = layout.getSettingslistView();
		List settingsList = createSettingsList();
		// Each resume builds a new list and adapter instead of updating the previous ones.
		_settingsAdapter = new SettingsAdapter(this, getApplicationContext(),
				settingsList);
		settingsListView.setAdapter(_settingsAdapter);

		// setOverscrollFooter exists only from API level 9, so older versions skip it.
		if (Build.VERSION.SDK_INT >= 9) {
			settingsListView.setOverscrollFooter(null);
		}

	}
}
