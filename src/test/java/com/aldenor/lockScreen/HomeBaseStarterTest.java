package com.aldenor.lockScreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.aldenor.lockScreen.service.DataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeBaseStarterTest {

	@Test
	public void theAppsStartStartsDataService() {
		Application app = RuntimeEnvironment.getApplication();
		Intent started = shadowOf(app).getNextStartedService();

		assertEquals(DataService.class.getName(), started.getComponent().getClassName());
		assertEquals(0, new HomeBaseStarter(app).start());
	}
}
