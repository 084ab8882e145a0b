package com.aldenor.lockScreen.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import com.aldenor.lockScreen.AppHost;
import com.aldenor.lockScreen.LockScreenSteps;
import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.service.HomeBaseService;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.utils.LockScreenPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/** MainSettingsLayout's id for the enable switch. */
	private static final int ENABLE_SWITCH_ID = 3103;

	@Test
	public void theSwitchStopsAndStartsTheLock() {
		SettingsSteps steps = new SettingsSteps();
		SettingsActivity settings = steps.openSettings();
		MainActivity main = steps.host.activity(MainActivity.class);
		((ToggleButton) settings.findViewById(ENABLE_SWITCH_ID)).setChecked(false);
		settings.onBackPressed();
		steps.result(settings, main, 11);
		assertFalse(LockScreenPreferences.isLoadOnStart());
		assertNull(steps.host.service(HomeBaseService.class));
		assertEquals(View.GONE, LockScreenSteps.find(LockScreenView.class).getVisibility());

		// With the lock off, the lock screen opens settings on its second resume.
		steps.newIntentPauses(main);
		steps.newIntentPauses(main);
		settings = steps.waitFor(SettingsActivity.class);
		((ToggleButton) settings.findViewById(ENABLE_SWITCH_ID)).setChecked(true);
		settings.onBackPressed();
		steps.result(settings, main, 11);
		assertTrue(LockScreenPreferences.isLoadOnStart());
		assertNotNull(steps.host.service(HomeBaseService.class));

		// The next screen off shows one lock screen: its three windows and one MainActivity.
		steps.host.sendBroadcast(Intent.ACTION_SCREEN_OFF);
		steps.host.run(1000);
		assertEquals(4, AppHost.windows().size());
	}
}
