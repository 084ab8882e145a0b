package com.aldenor.lockScreen.activities.settings;

import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.ListView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class SettingsBackupTest {

	@Test
	public void aChangedSettingWritesTheBackupZip() throws Exception {
		SettingsSteps steps = new SettingsSteps();
		// The path AbstractSettingsActivity hands LayoutConfiguration.saveToExternal.
		File backup = new File(Environment.getExternalStorageDirectory(), "lockscreen/backup/config.zip");
		SettingsTabsActivity tabs = steps.openSettings(SettingsTabsActivity.class);
		long start = System.currentTimeMillis() - 1000;
		ListView list = SettingsSteps.find(tabs, ListView.class);
		SettingsSteps.find(list.getChildAt(0), ToggleButton.class).performClick();
		tabs.onBackPressed();
		steps.host.run(200);

		assertTrue(backup.lastModified() >= start);
		List<String> names = new ArrayList<String>();
		try (ZipFile zip = new ZipFile(backup)) {
			for (java.util.zip.ZipEntry entry : Collections.list(zip.entries())) {
				names.add(entry.getName());
			}
			assertTrue(names.toString(), names.contains("config.json"));
			String json = new String(zip.getInputStream(zip.getEntry("config.json")).readAllBytes(), "UTF-8");
			assertTrue(json, json.contains("\"layoutConfiguration\""));
		}
	}
}
