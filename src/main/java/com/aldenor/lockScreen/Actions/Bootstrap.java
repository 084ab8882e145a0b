/*
 * A startup Runnable that loads initial data through InitialDataRetriever and, only when that
 * succeeds, decides whether this lock screen should start. It sets the control receiver's priority
 * from the layout configuration and has the receiver check for the active lock. It then waits and
 * starts the home base service only if the receiver reports that this instance should run.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Intent;

import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.service.DataService;
import com.aldenor.lockScreen.service.InitialDataRetriever;
import com.aldenor.lockScreen.service.Intents;

public class Bootstrap implements Runnable {
	
	private InitialDataRetriever initialDataRetriever; 
	private DataService service;
	
	public Bootstrap(DataService service) {
		this.service = service;
		initialDataRetriever = new InitialDataRetriever();
	}

	@Override
	public void run() {
		Intent intent = new Intent("runBootstraper");
		intent.putExtra("runBootstraper", 1);
		if (initialDataRetriever.execute(service, intent)) {
			service.lockScreensControllReciever.setPriority(DependencyManager.get(ILayoutConfiguration.class).getPriority());						
			service.lockScreensControllReciever.checkIfIAmTheActiveLock();
			try {
				// shouldIRun is read 500 ms after the check above; an interrupt only prints the
				// trace and carries on at once.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (service.lockScreensControllReciever.shouldIRun()) {
				AldenorLog.logDebug("DataService launching main activity");
				service.startService(Intents.homeBaseService(service));
			}
		}

	}
	

}
