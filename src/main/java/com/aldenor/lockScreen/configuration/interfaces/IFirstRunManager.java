package com.aldenor.lockScreen.configuration.interfaces;

import android.content.Context;

/**
 * The Interface IFirstRunManager acts as a holder for the first app run data
 *  manage and be able to detect if this is the first app run
 */
public interface IFirstRunManager {
	
	/**
	 * Stores data which would help the app detect the first run
	 * is only saves first-run data if it was never been saved before.
	 */
	void storeFirstRunDataIfIsFirstSuccessfullRun();
	
	/**
	 * Can show tutorial.
	 *
	 * @param context the Application's context
	 * @return is this the first app run?
	 */
	boolean canShowTutorial(Context context);
}
