package com.aldenor.lockScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.views.UnlockPanelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class QuickAccessLauncherTest {

	@Test
	public void holdingTheLockIconShowsTheBowAndAnAppInItLaunches() {
		AppHost host = new AppHost();
		// The camera app that the config's "launcher" entry names first among the installed ones.
		ShadowPackageManager packages = shadowOf(host.app().getPackageManager());
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.android.camera";
		installed.applicationInfo = new ApplicationInfo();
		installed.applicationInfo.packageName = installed.packageName;
		installed.applicationInfo.sourceDir = "/data/app/com.android.camera/base.apk";
		installed.applicationInfo.nonLocalizedLabel = "Camera";
		packages.installPackage(installed);
		ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
		packages.addActivityIfNotPresent(camera);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(camera, launcher);
		MainActivity activity = host.runToLockScreen();
		host.run(1000);

		UnlockPanelView panel = LockScreenSteps.find(UnlockPanelView.class);
		Rect lock = new Rect();
		panel.getChildAt(panel.getChildCount() - 1).getHitRect(lock);
		long down = SystemClock.uptimeMillis();
		LockScreenSteps.touch(panel, down, MotionEvent.ACTION_DOWN, lock.exactCenterX(), lock.exactCenterY());
		host.run(800);
		View firstApp = panel.getChildAt(1);
		assertEquals(View.VISIBLE, firstApp.getVisibility());
		Rect app = new Rect();
		firstApp.getHitRect(app);
		LockScreenSteps.touch(panel, down, MotionEvent.ACTION_MOVE, app.exactCenterX(), app.exactCenterY());
		LockScreenSteps.touch(panel, down, MotionEvent.ACTION_UP, app.exactCenterX(), app.exactCenterY());
		LockScreenSteps.reorderResume(host, activity);

		assertTrue(host.steps().toString(), LockScreenSteps.started(host, "cmp=com.android.camera/.Camera"));
	}
}
