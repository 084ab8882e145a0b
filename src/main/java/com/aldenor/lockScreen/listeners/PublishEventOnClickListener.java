/*
 * Publishes the event name given at construction to the tracking callback on every click; the
 * clicked view is ignored.
 */
package com.aldenor.lockScreen.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;

public class PublishEventOnClickListener implements OnClickListener {

	private String event;
	
	public PublishEventOnClickListener(String event){
		this.event = event;
	}
	
	@Override
	public void onClick(View view) {
		DependencyManager.get(TrackingCallback.class).onEvent(event);
	}

}
