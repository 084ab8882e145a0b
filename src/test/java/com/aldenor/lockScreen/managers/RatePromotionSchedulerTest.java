package com.aldenor.lockScreen.managers;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.aldenor.lockScreen.AppHost;
import com.aldenor.lockScreen.RatePromptSteps;
import com.aldenor.lockScreen.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatePromotionSchedulerTest {

	/** FeedbackOptionsLayout's like button, and AskForFeedbackLayout's ok button. */
	private static final int LIKE = 1005;
	private static final int OK = 1005;

	@Test
	public void afterTheUsageDaysTheUserWhoLikesTheAppIsSentToRateIt() {
		RatePromptSteps.firstRunDaysAgo(8);
		AppHost host = new AppHost();
		host.runToLockScreen();

		RatePromptSteps.click(host, LIKE);
		RatePromptSteps.click(host, OK);
		Intent browser = RatePromptSteps.resumeAndNextStarted(host, MainActivity.class);
		assertEquals(Uri.parse("http://settings.example/rate"), browser.getData());
	}
}
