package com.aldenor.lockScreen.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.ITab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsAddRSSActivityTest {

	@Test
	public void addFromTheGalleryEditByUrlAndDelete() {
		SettingsSteps steps = new SettingsSteps();
		SettingsTabsActivity tabs = steps.openSettings(SettingsTabsActivity.class);

		// add: screen type "rss", then a feed from the stand-in's gallery
		SettingsSteps.find(tabs, Button.class).performClick();
		steps.host.run(200);
		SettingsAddScreenActivity type = steps.waitFor(SettingsAddScreenActivity.class);
		steps.clickRow(type, "rss");
		steps.result(type, tabs, 112);
		SettingsAddRSSActivity editor = steps.waitFor(SettingsAddRSSActivity.class);
		ReflectionHelpers.<Button>getField(editor, "_btnRSSList").performClick();
		steps.host.run(200);
		SettingsChooseRSSActivity gallery = steps.waitFor(SettingsChooseRSSActivity.class);
		steps.clickRow(gallery, "Headlines");
		steps.result(gallery, editor, 114);
		editor.onBackPressed();
		steps.result(editor, tabs, 113);
		ITab added = tab("Headlines");
		assertTrue(added.getLink(), added.getLink().endsWith("/feeds/news.xml"));

		// (the editor takes first-level domains of 2 to 6 letters, so the feeds' stand-in host ends in .test)
		// edit: an empty URL is refused, a typed one replaces the feed; a title typed with a
		// double space is listed
		steps.clickRow(tabs, "Headlines");
		editor = steps.host.activity(SettingsAddRSSActivity.class);
		EditText url = ReflectionHelpers.getField(editor, "_txtRSSUrlValue");
		url.setText("");
		editor.onBackPressed();
		assertFalse(editor.isFinishing());
		url.setText("http://feeds.stand-in.test/other.xml");
		ReflectionHelpers.<EditText>getField(editor, "_txtRSSTitleValue").setText("local  headlines");
		editor.onBackPressed();
		steps.result(editor, tabs, 113);
		assertEquals("http://feeds.stand-in.test/other.xml", tab("local  headlines").getLink());
		assertNotNull(SettingsSteps.row(tabs, "Local  Headlines"));

		// delete
		steps.clickRow(tabs, "Local  Headlines");
		editor = steps.host.activity(SettingsAddRSSActivity.class);
		ReflectionHelpers.<Button>getField(editor, "_btnDelete").performClick();
		steps.result(editor, tabs, 113);
		assertEquals(null, tab("local  headlines"));
	}

	private static ITab tab(String title) {
		for (Object tab : DependencyManager.get(ILayoutConfiguration.class).Tabs().getAllTabs()) {
			if (title.equals(((ITab) tab).getTitle())) {
				return (ITab) tab;
			}
		}
		return null;
	}
}
