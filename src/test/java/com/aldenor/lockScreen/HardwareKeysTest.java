package com.aldenor.lockScreen;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import com.aldenor.lockScreen.activities.MainActivity;
import com.aldenor.lockScreen.views.LockScreenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HardwareKeysTest {

	@Test
	public void powerLongPressHidesTheLockAndBackRestoresIt() {
		AppHost host = new AppHost();
		MainActivity activity = host.runToLockScreen();
		host.run(1000);
		LockScreenView lockScreen = LockScreenSteps.find(LockScreenView.class);

		long down = SystemClock.uptimeMillis();
		activity.dispatchKeyEvent(new KeyEvent(down, down, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_POWER, 1, 0, 0, 0, KeyEvent.FLAG_LONG_PRESS));
		host.run(200);
		assertEquals(View.GONE, lockScreen.getVisibility());

		LockScreenSteps.pressKey(activity, KeyEvent.KEYCODE_BACK);
		host.run(200);
		assertEquals(View.VISIBLE, lockScreen.getVisibility());
	}
}
