/*
 * Returns from search mode to the lock screen by showing the lock screen's modal layout first and
 * then hiding the search mode layout; the action can always run.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.lockScreen.views.SearchModeView;

public class ShowLockScreenAction implements IAction {

	@Override
	public boolean canExecute(Object param) {
		return true;
	}

    @Override
    public void execute(Context context, Object param) {
		DependencyManager.get(LockScreenView.class).showModalLayout();
		DependencyManager.get(SearchModeView.class).hideModalLayout();
    }

}
