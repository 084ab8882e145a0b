package com.aldenor.lockScreen.tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Button;

import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.utils.LockScreenPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTabTest {

	@Test
	public void aPickedAndConfiguredWidgetShowsInTheTab() {
		AppWidgetProviderInfo clock = new AppWidgetProviderInfo();
		clock.provider = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
		clock.configure = new ComponentName("com.example.clock", "com.example.clock.Configure");
		clock.label = "Clock";
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		widgets.addInstalledProvider(clock);

		TabsSteps steps = new TabsSteps();
		LockScreenView lockScreen = steps.pageTo(7);
		TabsSteps.find(TabsSteps.page(), Button.class).get(0).performClick();
		steps.opened("APPWIDGET_PICK");
		Activity main = steps.host.activity(MainActivity.class);
		// backing out of the picker answers with no intent; the button then asks for it again
		shadowOf(main).receiveResult(new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK), Activity.RESULT_CANCELED, null);
		assertEquals(-1, LockScreenPreferences.getIntPreference(lockScreen.getCurrentTab().getId()));
		TabsSteps.find(TabsSteps.page(), Button.class).get(0).performClick();
		steps.opened("APPWIDGET_PICK");
		assertEquals(2, picks(steps));
		// the platform's picker binds the id it was given to the chosen provider
		int id = LockScreenPreferences.getIntPreference(lockScreen.getCurrentTab().getId());
		widgets.bindAppWidgetId(id, clock.provider);
		shadowOf(main).receiveResult(new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK), Activity.RESULT_OK, new Intent());

		steps.opened("APPWIDGET_CONFIGURE");
		shadowOf(main).receiveResult(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setComponent(clock.configure), Activity.RESULT_OK, new Intent());
		steps.host.run(200);
		assertEquals(1, TabsSteps.find(TabsSteps.page(), AppWidgetHostView.class).size());
		assertEquals("Clock", lockScreen.getCurrentTab().getTitle());
	}

	private static int picks(TabsSteps steps) {
		int picks = 0;
		for (String step : steps.host.steps()) {
			picks += step.contains("APPWIDGET_PICK") ? 1 : 0;
		}
		return picks;
	}
}
