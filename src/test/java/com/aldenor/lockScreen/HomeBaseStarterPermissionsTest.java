package com.aldenor.lockScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.aldenor.StringCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

// The plain DummyApp, installed without its permissions being granted.
@RunWith(RobolectricTestRunner.class)
@Config(application = DummyApp.class)
public class HomeBaseStarterPermissionsTest {

	@Test
	public void withoutTheMinimumPermissionsNothingStartsAndTheMissingOnesAreNamed() {
		Application app = RuntimeEnvironment.getApplication();
		final List<String> messages = new ArrayList<String>();

		int result = new HomeBaseStarter(app, new StringCallback() {
			@Override
			public void onResult(String message) {
				messages.add(message);
			}
		}).start();

		assertEquals(10000, result);
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals(1, messages.size());
		assertTrue(messages.get(0), messages.get(0).startsWith("Following permissions are missing : "));
		assertTrue(messages.get(0), messages.get(0).contains("android.permission.READ_PHONE_STATE"));
		assertTrue(messages.get(0), messages.get(0).contains("android.permission.SYSTEM_ALERT_WINDOW"));
	}
}
