package com.aldenor.interfaces;

import com.aldenor.lockScreen.logic.MainActivityController;

public interface LockScreenHost {

	MainActivityController getMainActivityController();

	boolean isRefreshNeeded();

	void restartServiceIfPossible(ContextProvider contextProvider);
}
