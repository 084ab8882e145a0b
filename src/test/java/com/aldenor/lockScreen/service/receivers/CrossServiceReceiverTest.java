package com.aldenor.lockScreen.service.receivers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.aldenor.lockScreen.AppHost;
import com.aldenor.lockScreen.service.HomeBaseService;
import com.aldenor.utils.LockScreenPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrossServiceReceiverTest {

	@Test
	public void aHostWithAHigherPriorityTakesTheLockOver() {
		AppHost host = new AppHost();
		host.runToLockService();

		host.app().sendBroadcast(request(5));
		host.run(300);
		assertNotNull(host.service(HomeBaseService.class));

		host.app().sendBroadcast(request(20));
		host.runUntil("HomeBaseService stopped", 5000, () -> host.service(HomeBaseService.class) == null);
		assertFalse(LockScreenPreferences.isLoadOnStart());
	}

	/** What another, not customized, hosting app sends when it starts. */
	private static Intent request(int priority) {
		Intent intent = new Intent(CrossServiceReceiver.REQUEST_FOR_CONTROL_ACTION);
		intent.putExtra(CrossServiceReceiver.REQUEST_FOR_CONTROL_ID, "2");
		intent.putExtra(CrossServiceReceiver.REQUEST_FOR_CONTROL_PRIORITY, priority);
		intent.putExtra(CrossServiceReceiver.REQUEST_FOR_CONTROL_IS_CUSTOMIZED, false);
		return intent;
	}
}
