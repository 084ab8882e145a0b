package com.aldenor.lockScreen.configuration.interfaces;

import com.aldenor.lockScreen.configuration.LockScreenState;

/**
 * Interface ILockScreenStateProvider - some class with lock screen state
 */
public interface ILockScreenStateProvider {
	
	/**
	 * Gets the lock screen state
	 * @return the lock screen state
	 */
	public LockScreenState getLockSCreenState();	
}
