package com.aldenor.lockScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeBaseStarterOnceTest {

	@Test
	public void theServiceStartsOncePerProcessAndANullContextIsReported() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).getNextStartedService();
		List<String> errors = new ArrayList<String>();

		assertEquals(0, new HomeBaseStarter(app, errors::add).start());
		assertNull(shadowOf(app).getNextStartedService());
		new HomeBaseStarter(null, errors::add);
		assertEquals(Arrays.asList("Acme SDK requires valid context. Got null context"), errors);
	}
}
