/*
 * An action that can always execute and hides the modal layouts of the LockScreenView and then the
 * SearchModeView, both taken from DependencyManager. The context and argument are unused.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.lockScreen.views.SearchModeView;

public class HideLockScreenAction implements IAction {

	@Override
	public boolean canExecute(Object arg) {
		return true;
	}

	@Override
	public void execute(Context context, Object arg) {
		LockScreenView lockScreenView =  DependencyManager.get(LockScreenView.class);
		lockScreenView.hideModalLayout();
		SearchModeView searchModeView  =  DependencyManager.get(SearchModeView.class);
		searchModeView.hideModalLayout();
	}
	
}
