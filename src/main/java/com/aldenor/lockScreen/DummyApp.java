/*
 * Application that, when the process is created, starts HomeBaseStarter with the application
 * context and no listener, so setup errors and the return code go unreported.
 */
package com.aldenor.lockScreen;

import android.app.Application;

import com.aldenor.AldenorLog;

public class DummyApp extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AldenorLog.logVerbose("in com.aldenor.lockScreen.DummyApp.onCreate");
		new HomeBaseStarter(getApplicationContext()).start();
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		AldenorLog.logVerbose("in com.aldenor.lockScreen.DummyApp.onTerminate");
	}
}
