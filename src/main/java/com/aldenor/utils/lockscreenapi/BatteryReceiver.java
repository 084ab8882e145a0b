package com.aldenor.utils.lockscreenapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the last battery state from ACTION_BATTERY_CHANGED. That broadcast is sticky, so
 * registering delivers the current state at once. Every value is -1 until the first one arrives.
 */
public class BatteryReceiver extends BroadcastReceiver {

	private int health = -1;
	private int level = -1;
	private int status = -1;

	@Override
	public void onReceive(Context context, Intent intent) {
		health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
		status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		// The level is reported as a percentage of the scale, e.g. 50 of 200 gives 25.
		level = (rawLevel >= 0 && scale > 0) ? rawLevel * 100 / scale : rawLevel;
	}

	/**
	 * One of the BatteryManager.BATTERY_HEALTH_ constants.
	 */
	public int getHealth() {
		return health;
	}

	/**
	 * The charge in percent.
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * One of the BatteryManager.BATTERY_STATUS_ constants.
	 */
	public int getStatus() {
		return status;
	}
}
