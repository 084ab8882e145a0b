package com.aldenor.utils.shortcut;

import static org.junit.Assert.assertNotNull;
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
	public void theHomeBaseShortcutIsCreatedAndOpensTheSettings() {
		AppHost host = new AppHost();
		host.runToLockScreen();

		Intent shortcut = null;
		for (Intent sent : shadowOf(host.app()).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
				shortcut = sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
			}
		}
		assertNotNull(shortcut);
		host.app().startActivity(shortcut.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		host.runUntil("the settings", 10000, () -> host.activity(SettingsActivity.class) != null);
	}
}
