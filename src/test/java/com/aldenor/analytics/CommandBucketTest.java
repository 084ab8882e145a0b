package com.aldenor.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.utils.AggregatorListener;
import com.aldenor.utils.EventAggregator;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandBucketTest {

	private final List<String> handedOn = new ArrayList<String>();

	// A field, because the bus holds its listeners only weakly.
	private final AggregatorListener listener = new AggregatorListener() {
		@Override
		public void onEvent(String event, Bundle params) {
			handedOn.addAll(params.getStringArrayList(CommandBucket.EVENTS_KEY));
		}
	};

	@Test
	public void refreshHandsOnTheAcceptedEventsOnly() {
		TrackingCallback bus = new EventAggregator();
		bus.onOpen(listener, CommandBucket.EVENTS_READY);
		DependencyManager.registerInstance(TrackingCallback.class, bus);
		DependencyManager.registerInstance(EventFilter.class, new CommandBucket());
		EventFilter bucket = CommandBucket.getInstance();

		assertTrue(bucket.accept(new UploadEvent(2)));
		assertFalse(bucket.accept(null));
		assertTrue(bucket.accept(new ErrorEvent("disk full")));
		assertTrue(handedOn.isEmpty());

		bucket.refresh();
		assertEquals(2, handedOn.size());
		assertTrue(handedOn.get(0).startsWith(EventType.UPLOAD_EVENT_ID.getEventId() + "*"));
		assertTrue(handedOn.get(0).endsWith("*2"));
		assertTrue(handedOn.get(1).endsWith("*disk full"));

		// Handed-on events are not kept: a second refresh has nothing to hand on.
		bucket.refresh();
		assertEquals(2, handedOn.size());
	}
}
