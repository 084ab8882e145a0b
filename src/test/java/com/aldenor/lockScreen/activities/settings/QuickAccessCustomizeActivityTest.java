package com.aldenor.lockScreen.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.fragments.launcher.AppEntry;
import com.aldenor.lockScreen.layouts.AbstractSettingsChooseItemActivityLayout;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.lockScreen.views.UnlockPanelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QuickAccessCustomizeActivityTest {

	@Test
	public void aChosenAppReplacesOneInTheBow() {
		// four fill the bow, the fifth is left to choose
		for (String name : new String[] { "Mail", "Maps", "Music", "Notes", "Photos" }) {
			install(name);
		}
		SettingsSteps steps = new SettingsSteps();
		MainActivity main = steps.host.runToLockScreen();

		// the bow's "more" button
		UnlockPanelView panel = DependencyManager.get(LockScreenView.class).getUnlockPanel();
		ReflectionHelpers.<UnlockPanelView.OnTriggerListener>getField(panel, "mOnTriggerListener")
				.onTrigger(panel, UnlockPanelView.TriggerType.SETTINGS_LAUNCHER_HANDLE, null, null, 0);
		steps.newIntentPauses(main);
		QuickAccessCustomizeActivity bow = steps.waitFor(QuickAccessCustomizeActivity.class);

		SettingsSteps.find(SettingsSteps.find(bow, ListView.class).getChildAt(0), Button.class).performClick();
		steps.host.run(200);
		SettingsChooseLaunchApplicationActivity apps = steps.waitFor(SettingsChooseLaunchApplicationActivity.class);
		// an app's row shows the app's icon, not a sound's play toggle
		AbstractSettingsChooseItemActivityLayout row = (AbstractSettingsChooseItemActivityLayout) steps.waitForRow(apps, "com.example.photos");
		assertEquals(View.VISIBLE, row.getThumbnailImageView().getVisibility());
		assertNotNull(row.getThumbnailImageView().getBackground());
		assertEquals(View.GONE, row.getThumbnailToggleButtonView().getVisibility());
		// (apps whose apk is not on the storage are listed by package name)
		steps.clickRow(apps, "com.example.photos");
		steps.result(apps, bow, 131);
		bow.onBackPressed();
		steps.result(bow, main, 130);
		AppEntry first = (AppEntry) DependencyManager.get(ILayoutConfiguration.class).getQuickAccessApps().getLauncherApps().get(0);
		assertEquals("com.example.photos", first.getApplicationInfo().packageName);
	}

	/** A launcher app on the device. */
	private static void install(String name) {
		String pkg = "com.example." + name.toLowerCase();
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = name;
		info.applicationInfo.icon = android.R.drawable.sym_def_app_icon;
		info.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
		pm.installPackage(info);
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, filter);
	}
}
