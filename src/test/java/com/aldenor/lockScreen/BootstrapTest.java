package com.aldenor.lockScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.utils.LockScreenPreferences;
import com.aldenor.utils.resources.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BootstrapTest {

	@Test
	public void acceptedTermsLetTheBootstrapLoadTheSettingsAndStartTheLockService() {
		AppHost host = new AppHost();
		host.runToLockService();

		// Accepting stops and restarts DataService, whose bootstrap then goes past the terms.
		assertEquals(1, LockScreenPreferences.getTermsLastAnswer(host.app()));
		assertTrue(host.steps().toString(), host.steps().indexOf("stop DataService") < host.steps().lastIndexOf("start DataService"));

		ILayoutConfiguration configuration = DependencyManager.get(ILayoutConfiguration.class);
		List<String> titles = new ArrayList<String>();
		for (ITab tab : configuration.Tabs().getAllTabs()) {
			titles.add(tab.getTitle());
		}
		assertTrue(titles.toString(), titles.contains("News") && titles.contains("Weather"));
		assertEquals("http://settings.example/img/searchBox.png", configuration.Theme().getSearchBoxImageUrl());
		assertEquals("Save", DependencyManager.get(ImageLoader.class).getString("save", "not loaded"));
	}
}
