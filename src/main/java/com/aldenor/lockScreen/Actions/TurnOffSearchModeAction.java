/*
 * Leaves search mode by hiding the search mode layout before showing the lock screen's modal
 * layout, the reverse of the order used by the show-lock-screen action.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.lockScreen.views.SearchModeView;

public class TurnOffSearchModeAction implements IAction {

	@Override
	public boolean canExecute(Object param) {
		return true;
	}

    @Override
    public void execute(Context context, Object param) {
		DependencyManager.get(SearchModeView.class).hideModalLayout();
		DependencyManager.get(LockScreenView.class).showModalLayout();
    }

}
