/*
 * Runs a supplied action once, on the background task scheduler, when an event arrives. The
 * constructor subscribes to internet-available events and then calls the connectivity checker's
 * availability query.
 */
package com.aldenor.lockScreen.listeners;

import android.os.Bundle;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.utils.AggregatorListener;
import com.aldenor.utils.TaskScheduler;
import com.aldenor.utils.network.ConnectivityChecker;

public class NetworkConnectionListener implements AggregatorListener {

	private Runnable action;
	private final TrackingCallback eventAggregator;
	private final TaskScheduler backgroundExecutionService;
	
	public NetworkConnectionListener(Runnable action){
		this.action = action;
		this.eventAggregator = DependencyManager.get(TrackingCallback.class);
		backgroundExecutionService = DependencyManager.get(TaskScheduler.class);
		eventAggregator.onOpen(this, "GOT_INTERNET");
		DependencyManager.get(ConnectivityChecker.class).isInternetAvailable();
	}
	
	@Override
	public void onEvent(String eventName, Bundle args) {
		
		// The field is cleared before scheduling, so later events do nothing and the action runs
		// at most once; the event name is not checked.
		if (action != null){
			Runnable actionHolder = action;
			action = null;
			backgroundExecutionService.execute(actionHolder);
		}
	}

}
