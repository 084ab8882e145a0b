package com.aldenor.lockScreen.service.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.Actions.ActivateLockScreenAction;
import com.aldenor.lockScreen.service.HomeBaseService;
import com.aldenor.utils.AggregatorListener;
import com.aldenor.utils.EventAggregator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenStateAndBootCompletedReceiverTest {

	@Test
	public void screenOffActivatesTheLockScreenAndRaisesScreenOffButAnotherActionDoesNot() {
		EventAggregator bus = new EventAggregator();
		DependencyManager.registerInstance(TrackingCallback.class, bus);
		final List<String> events = new ArrayList<String>();
		AggregatorListener screenOffListener = new AggregatorListener() {
			@Override
			public void onEvent(String event, Bundle params) {
				events.add(event);
			}
		};
		bus.onOpen(screenOffListener, "SCREEN_OFF");

		final List<Context> activations = new ArrayList<Context>();
		ActivateLockScreenAction activateLockScreen = new ActivateLockScreenAction(null) {
			@Override
			public void execute(Context context, Object arg) {
				activations.add(context);
			}
		};
		ScreenStateAndBootCompletedReceiver receiver =
				new ScreenStateAndBootCompletedReceiver(new HomeBaseService(), activateLockScreen);
		Context context = RuntimeEnvironment.getApplication();

		receiver.onReceive(context, new Intent(Intent.ACTION_SCREEN_ON));
		assertTrue(activations.isEmpty());
		assertTrue(events.isEmpty());

		receiver.onReceive(context, new Intent(Intent.ACTION_SCREEN_OFF));
		assertEquals(1, activations.size());
		assertEquals(Arrays.asList("SCREEN_OFF"), events);
	}
}
