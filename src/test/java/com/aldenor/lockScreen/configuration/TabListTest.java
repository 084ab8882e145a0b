package com.aldenor.lockScreen.configuration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.aldenor.lockScreen.models.HtmlTab;
import com.aldenor.lockScreen.models.ITab;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabListTest {

	@Test
	public void theTabsKeepTheirGeolocationThroughTheDisk() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		HtmlTab allowed = new HtmlTab("t1", "Portal", "http://settings.example/portal.html");
		HtmlTab refused = new HtmlTab("t2", "News", "http://settings.example/news.html");
		refused.setaAllowGeolocation(false);
		TabList.saveToDisk(new TabList(new ArrayList(Arrays.asList(allowed, refused))), context, "tabs");

		ArrayList restored = ((TabList) TabList.loadFromDisk(context, TabList.class.getClassLoader(), "tabs")).getList();
		assertTrue(((ITab) restored.get(0)).getAllowGeolocation());
		assertFalse(((ITab) restored.get(1)).getAllowGeolocation());
	}
}
