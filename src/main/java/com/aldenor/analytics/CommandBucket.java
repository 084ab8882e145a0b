package com.aldenor.analytics;

import android.os.Bundle;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the analytics events it accepts until refresh() hands them on: refresh raises
 * EVENTS_READY on the event bus (TrackingCallback) with the text form of every kept event, oldest
 * first, and forgets them. A null event is rejected.
 */
public class CommandBucket implements EventFilter {
	/** Bus event raised by refresh(); its Bundle holds the events under EVENTS_KEY. */
	public static final String EVENTS_READY = "ANALYTICS_EVENTS_READY";
	/** Bundle key of the String list of event texts. */
	public static final String EVENTS_KEY = "events";

	private final List<Event> events = new ArrayList<Event>();

	/**
	 * The EventFilter that DependencyManager holds. When none is bound yet, a new bucket is
	 * registered as the EventFilter instance, so every caller shares the same one.
	 */
	public static synchronized EventFilter getInstance() {
		EventFilter bucket = DependencyManager.get(EventFilter.class);
		if (bucket == null) {
			bucket = new CommandBucket();
			DependencyManager.registerInstance(EventFilter.class, bucket);
		}
		return bucket;
	}

	@Override
	public synchronized boolean accept(Event event) {
		if (event == null)
			return false;

		events.add(event);
		return true;
	}

	@Override
	public String getName() {
		return "CommandBucket";
	}

	@Override
	public String getDescription() {
		return "Keeps the accepted analytics events and hands them to the event bus on refresh";
	}

	/**
	 * Without a registered bus, or with nothing kept, the events stay for a later call.
	 */
	@Override
	public void refresh() {
		TrackingCallback bus = DependencyManager.get(TrackingCallback.class);
		ArrayList<String> texts = new ArrayList<String>();
		synchronized (this) {
			if (bus == null || events.isEmpty())
				return;

			for (Event event : events)
				texts.add(event.toString());
			events.clear();
		}

		// Raised outside the lock, so a listener may accept new events.
		Bundle params = new Bundle();
		params.putStringArrayList(EVENTS_KEY, texts);
		bus.onEventWithData(EVENTS_READY, params);
	}
}
