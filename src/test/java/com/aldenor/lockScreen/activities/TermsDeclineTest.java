package com.aldenor.lockScreen.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aldenor.lockScreen.AppHost;
import com.aldenor.lockScreen.service.HomeBaseService;
import com.aldenor.utils.LockScreenPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TermsDeclineTest {

	@Test
	public void decliningTheTermsLeavesTheLockOff() {
		AppHost host = new AppHost();
		TermsAndConditionsActivity terms = host.runToTerms();
		host.run(300);
		// the lock and magnifying icons lie on the screen, in their feature rows' left padding
		for (int icon : new int[] {1006, 1009}) {
			int[] at = new int[2];
			AppHost.windows().get(0).findViewById(icon).getLocationInWindow(at);
			assertTrue("icon " + icon + " at x " + at[0], at[0] >= 0);
		}

		host.answerTerms(false);
		host.run(2000);

		assertTrue(terms.isFinishing());
		assertEquals(TermsAndConditionsActivity.DECLINE, LockScreenPreferences.getTermsLastAnswer(host.app()));
		assertTrue(LockScreenPreferences.getLastDeclineTimestamp(host.app()) > 0);
		assertNull(host.service(HomeBaseService.class));
		assertTrue(AppHost.windows().isEmpty() || !AppHost.windows().get(0).isShown());
	}
}
