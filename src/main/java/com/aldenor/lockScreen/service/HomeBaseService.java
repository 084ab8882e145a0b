/*
 * Started service that arms lock-screen activation on screen-state and boot broadcasts. onCreate
 * fetches the IControlOwner from DependencyManager, gives it this service as its Context, wraps it
 * in an ActivateLockScreenAction and passes that to a receiver registered with the receiver's own
 * intent filter. The service then registers itself weakly as the IHomeBaseService, and onDestroy
 * unregisters the receiver.
 */
package com.aldenor.lockScreen.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.Actions.ActivateLockScreenAction;
import com.aldenor.lockScreen.service.receivers.ScreenStateAndBootCompletedReceiver;

public class HomeBaseService extends Service implements IHomeBaseService {

	private IControlOwner lockScreenController;
	private ScreenStateAndBootCompletedReceiver screenStateAndBootCompletedReceiver;

	@Override 
	public Context getContext(){
		// Returns the service itself, unlike DataService, which hands out the application context.
		return this;
	};
	@Override
	public android.os.IBinder onBind(Intent arg0) {
		return null;
	};

	@Override
	public void onCreate() {
		super.onCreate();
		AldenorLog.logDebug("com.aldenor.lockScreen.service.HomeBaseService onCreate()");
		lockScreenController = DependencyManager.get(IControlOwner.class);
		// The controller gets its Context before the action is built around it.
		lockScreenController.setContext(this.getContext());
		ActivateLockScreenAction newLockScreen = new ActivateLockScreenAction(lockScreenController);
		screenStateAndBootCompletedReceiver = new ScreenStateAndBootCompletedReceiver(this, newLockScreen);
		registerReceivers();
		
		DependencyManager.registerWeak(IHomeBaseService.class, this);
	};

	@Override
	public void onDestroy()
	{
		AldenorLog.logDebug("com.aldenor.lockScreen.service.HomeBaseService.onDestroy()");
		unregisterReceiver(screenStateAndBootCompletedReceiver);
		super.onDestroy();
	}

	private void registerReceivers(){
		registerReceiver(screenStateAndBootCompletedReceiver,screenStateAndBootCompletedReceiver.getIntentFilter());
	}

}
