package com.aldenor.lockScreen.logic;

import android.os.Bundle;

import com.aldenor.lockScreen.activities.MainActivity;

/**
 * One step run by MainActivityController on create or resume. onCreateBundle is null when run on
 * resume.
 */
public interface IMainActivityAction {
	
	/**
	 * @return true for action completed, false for action to be called next time as well
	 */
	public boolean doAction(MainActivity context, Bundle onCreateBundle);
}
