package com.aldenor.lockScreen.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.aldenor.lockScreen.AppHost;
import com.aldenor.lockScreen.RatePromptSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AskForRateActivityTest {

	/** FeedbackOptionsLayout's like button, and AskForFeedbackLayout's ok button. */
	private static final int LIKE = 1005;
	private static final int OK = 1005;

	@Test
	public void likingTheAppAsksForARatingThatOpensTheRateLink() {
		AppHost host = new AppHost();
		host.runToLockScreen();
		AskForRateActivity rate = Robolectric.setupActivity(AskForRateActivity.class);

		rate.findViewById(LIKE).performClick();
		Intent ask = shadowOf(rate).getNextStartedActivityForResult().intent;
		AskForFeedbackActivity feedback = Robolectric.buildActivity(AskForFeedbackActivity.class, ask).setup().get();
		feedback.findViewById(OK).performClick();
		host.run(200);

		assertEquals(Uri.parse("http://settings.example/rate"), RatePromptSteps.resumeAndNextStarted(host, MainActivity.class).getData());
		shadowOf(rate).receiveResult(ask, Activity.RESULT_OK, null);
		assertTrue(feedback.isFinishing() && rate.isFinishing());
	}
}
