package com.aldenor.interfaces;

import android.os.Bundle;

import com.aldenor.utils.AggregatorListener;

/**
 * The application's event bus: listeners subscribe to named events, and anyone raises them.
 */
public interface TrackingCallback {

	void onOpen(AggregatorListener listener, String event);

	void onClose(AggregatorListener listener, String event);

	void onError(AggregatorListener listener, String event);

	void onEvent(String event);

	void onEventWithData(String event, Bundle params);
}
