package com.aldenor.utils.shortcut;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.aldenor.lockScreen.AppHost;
import com.aldenor.lockScreen.activities.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShortcutCreationManagerTest {

	@Test
	public void theShortcutsAreCreatedAndTheHomeBaseOneOpensTheSettings() {
		AppHost host = new AppHost();
		host.runToLockScreen();

		Intent homebase = null;
		Intent search = null;
		for (Intent sent : shadowOf(host.app()).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
				Intent shortcut = sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
				if (Intent.ACTION_VIEW.equals(shortcut.getAction()))
					search = shortcut;
				else
					homebase = shortcut;
			}
		}
		assertTrue(search.getDataString(), search.getDataString().startsWith("http://settings.example/search?st=homeicon&si=1&hi=1"));
		assertNotNull(homebase);
		host.app().startActivity(homebase.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		host.runUntil("the settings", 10000, () -> host.activity(SettingsActivity.class) != null);
	}
}
