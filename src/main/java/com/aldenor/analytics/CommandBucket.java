package com.aldenor.analytics;

import android.os.Bundle;
import android.text.TextUtils;

import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.configuration.Research;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.utils.HttpMethod;
import com.aldenor.utils.HttpUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the analytics events it accepts until refresh() hands them on: refresh raises
 * EVENTS_READY on the event bus (TrackingCallback) with the text form of every kept event, oldest
 * first, and forgets them, and posts them to the config's researchURL (ErrorEvents to its
 * errorResearchURL) in the "events" field, one a line. A null event is rejected.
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
		ArrayList<String> others = new ArrayList<String>();
		ArrayList<String> errors = new ArrayList<String>();
		synchronized (this) {
			if (bus == null || events.isEmpty())
				return;

			for (Event event : events) {
				texts.add(event.toString());
				(event instanceof ErrorEvent ? errors : others).add(event.toString());
			}
			events.clear();
		}

		// Raised outside the lock, so a listener may accept new events.
		Bundle params = new Bundle();
		params.putStringArrayList(EVENTS_KEY, texts);
		bus.onEventWithData(EVENTS_READY, params);
		ILayoutConfiguration layoutConfiguration = DependencyManager.get(ILayoutConfiguration.class);
		if (layoutConfiguration != null) {
			Research research = layoutConfiguration.Research();
			upload(research.<String>get(Research.ResearchURLProperty), others);
			upload(research.<String>get(Research.ErrorResearchURLProperty), errors);
		}
	}

	/**
	 * Posts the texts off the calling thread; a failed post is only logged and the events are not
	 * kept again.
	 */
	private static void upload(final String url, final List<String> texts) {
		if (texts.isEmpty())
			return;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpUtil.getInstance().request(DependencyManager.get(ContextProvider.class).getContext(),
							url + "?events=" + URLEncoder.encode(TextUtils.join("\n", texts), "UTF-8"), HttpMethod.POST);
				} catch (Exception e) {
					AldenorLog.logError(e, "CommandBucket - upload to %s failed", url);
				}
			}
		}, "analytics").start();
	}
}
