package com.aldenor.lockScreen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.views.LockScreenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenOffTest {

	@Test
	public void screenOffShowsTheLockScreenInItsOwnWindow() {
		AppHost host = new AppHost();
		MainActivity activity = host.runToLockScreen();

		assertNotNull(activity);
		LockScreenView lockScreen = null;
		for (View window : AppHost.windows()) {
			if (window instanceof LockScreenView) {
				lockScreen = (LockScreenView) window;
			}
		}
		assertNotNull(AppHost.windows().toString(), lockScreen);
		assertTrue(lockScreen.getVisibility() == View.VISIBLE);
	}
}
