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
public class FeedbackConversationManagerTest {

	/** FeedbackOptionsLayout's don't-like button, and AskForFeedbackLayout's ok button. */
	private static final int DONT_LIKE = 1006;
	private static final int OK = 1005;

	@Test
	public void theUserWhoDoesNotLikeTheAppIsAskedForAnEmail() {
		RatePromptSteps.firstRunDaysAgo(8);
		AppHost host = new AppHost();
		host.runToLockScreen();

		RatePromptSteps.click(host, DONT_LIKE);
		RatePromptSteps.click(host, OK);
		Intent chooser = RatePromptSteps.resumeAndNextStarted(host, MainActivity.class);
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.parse("mailto:feedback@support.example"), email.getData());
	}
}
