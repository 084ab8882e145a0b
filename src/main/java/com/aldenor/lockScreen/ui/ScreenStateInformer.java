/*
 * Reports whether the device screen is on by asking the system PowerManager, logging the result at
 * debug level before returning it.
 */
package com.aldenor.lockScreen.ui;

import android.content.Context;
import android.os.PowerManager;

import com.aldenor.AldenorLog;
import com.aldenor.interfaces.ScreenStateChecker;

public class ScreenStateInformer implements ScreenStateChecker {

	@Override
	public boolean isScreenOn(Context appContext) {
		PowerManager manager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
		boolean screenOn = manager.isScreenOn();
		
		AldenorLog.logDebug("Screen is on = " + screenOn);
		
		return screenOn;
	}

}
