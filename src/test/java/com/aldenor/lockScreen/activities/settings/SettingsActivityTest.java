package com.aldenor.lockScreen.activities.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.service.HomeBaseService;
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
		((ToggleButton) settings.findViewById(ENABLE_SWITCH_ID)).setChecked(false);
		settings.onBackPressed();
		steps.host.run(300);
		assertFalse(LockScreenPreferences.isLoadOnStart());
		assertNull(steps.host.service(HomeBaseService.class));

		// With the lock off, the lock screen opens settings on its second resume.
		MainActivity main = steps.host.activity(MainActivity.class);
		steps.newIntentPauses(main);
		steps.newIntentPauses(main);
		settings = steps.waitFor(SettingsActivity.class);
		((ToggleButton) settings.findViewById(ENABLE_SWITCH_ID)).setChecked(true);
		settings.onBackPressed();
		steps.host.run(300);
		assertTrue(LockScreenPreferences.isLoadOnStart());
		assertNotNull(steps.host.service(HomeBaseService.class));
	}
}
