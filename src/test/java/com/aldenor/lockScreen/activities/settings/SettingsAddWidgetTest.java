package com.aldenor.lockScreen.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Button;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.fragments.widget.WidgetTab;
import com.aldenor.lockScreen.models.ITab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsAddWidgetTest {

	@Test
	public void aPickedWidgetIsConfiguredAndBecomesAScreen() {
		SettingsSteps steps = new SettingsSteps();
		SettingsTabsActivity tabs = steps.openSettings(SettingsTabsActivity.class);
		int before = widgets();

		SettingsSteps.find(tabs, Button.class).performClick();
		steps.host.run(200);
		SettingsAddScreenActivity type = steps.waitFor(SettingsAddScreenActivity.class);
		steps.clickRow(type, "widget");
		shadowOf(tabs).callOnActivityResult(112, Activity.RESULT_OK, shadowOf(type).getResultIntent());

		// the system's widget picker binds a clock to the id it was handed
		Intent pick = shadowOf(steps.host.app()).getNextStartedActivity();
		assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.getAction());
		int id = pick.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
		AppWidgetProviderInfo clock = new AppWidgetProviderInfo();
		clock.provider = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
		clock.configure = new ComponentName("com.example.clock", "com.example.clock.Configure");
		clock.label = "Clock";
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(steps.host.app()));
		widgets.addInstalledProvider(clock);
		widgets.bindAppWidgetId(id, clock.provider);
		shadowOf(tabs).callOnActivityResult(0, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
		// the clock's configuration activity runs before the screen is added
		assertEquals(before, widgets());
		Intent configure = shadowOf(steps.host.app()).getNextStartedActivity();
		assertEquals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, configure.getAction());
		shadowOf(tabs).callOnActivityResult(5, Activity.RESULT_OK, new Intent());
		tabs.onBackPressed();
		steps.host.run(200);

		assertEquals(before + 1, widgets());
		boolean found = false;
		for (Object tab : DependencyManager.get(ILayoutConfiguration.class).Tabs().getAllTabs()) {
			found |= tab instanceof WidgetTab && "Clock".equals(((ITab) tab).getTitle());
		}
		assertTrue(found);
	}

	private static int widgets() {
		int n = 0;
		for (Object tab : DependencyManager.get(ILayoutConfiguration.class).Tabs().getAllTabs()) {
			n += tab instanceof WidgetTab ? 1 : 0;
		}
		return n;
	}
}
