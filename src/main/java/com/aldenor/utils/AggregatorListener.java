/*
 * Callback that receives an event name and its parameter bundle when an event is published.
 */
package com.aldenor.utils;

import android.os.Bundle;

public interface AggregatorListener {
		
	void onEvent(String event, Bundle params);

}
