/*
 * Enters search mode by showing the search mode layout and then hiding the lock screen layout;
 * unlike the lock pattern switch, it never touches the lock pattern mode view.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.lockScreen.views.SearchModeView;

public class TurnOnSearchModeAction implements IAction {

	@Override
	public boolean canExecute(Object param) {
		return true;
	}

    @Override
    public void execute(Context context, Object param) {

		DependencyManager.get(SearchModeView.class).showModalLayout();
		DependencyManager.get(LockScreenView.class).hideModalLayout();
    }

}
