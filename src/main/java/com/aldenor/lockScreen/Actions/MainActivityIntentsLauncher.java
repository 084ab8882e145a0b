/*
 * Defers launches of other activities until the main lock screen activity has been brought back.
 * Each start method stores one pending IIntentAction, replacing any earlier one, and restarts the
 * main activity. The constructor registers with TrackingCallback for RESUME_LOCK_SCREEN. On that
 * event the pending action runs against the stored activity and the lock screen is hidden; with
 * nothing pending, the lock screen is shown instead.
 */
package com.aldenor.lockScreen.Actions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.fragments.launcher.AppEntry;
import com.aldenor.lockScreen.service.Intents;
import com.aldenor.utils.AggregatorListener;

public class MainActivityIntentsLauncher implements AggregatorListener {
	private Activity activity;
	private IIntentAction pendingAction;
	
	public MainActivityIntentsLauncher(Activity activity) {
		this.activity = activity;
		TrackingCallback tracker = DependencyManager.get(TrackingCallback.class);
		tracker.onOpen(this, "RESUME_LOCK_SCREEN");
	}
	
	private void onLockScreenResumed() {
		if (pendingAction != null) {
			// Clearing the field before running means the next resume shows the lock screen rather
			// than repeating this launch.
			IIntentAction tempHandler = pendingAction;
			pendingAction = null;
			tempHandler.execute(activity);
			new HideLockScreenAction().execute(activity, null);
		} else {
			ShowLockScreenAction action = new ShowLockScreenAction();
			action.execute(activity, null);
		}
	}
	
	private void restartMainActivity() {
		Intent intent = Intents.mainActivityIntent(activity);
		ContextProvider contextProvider = DependencyManager.get(ContextProvider.class);
		contextProvider.getContext().startActivity(intent);
	}
	
	@Override
	public void onEvent(String eventType, Bundle data) {
		if(eventType.equals("RESUME_LOCK_SCREEN")){
			onLockScreenResumed();
		}
	}
	
	
	public void startActivity(Intent startIntent) {
		this.pendingAction = new StartActivityIntentAction(startIntent);
		restartMainActivity();
	}
	
	public void startActivityForResult(Intent startIntent, int request) {
		this.pendingAction = new StartActivityForResultIntentAction(startIntent, request);
		restartMainActivity();
	}
	
	public void startExternalApp(AppEntry appEntry) {
		this.pendingAction = new ExternalAppIntentAction(appEntry);
		restartMainActivity();
	}
	
	
	
}
