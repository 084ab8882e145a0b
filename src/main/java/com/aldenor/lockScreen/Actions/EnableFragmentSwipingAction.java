/*
 * An action that can always execute and turns the shared MainViewPager back on with
 * setEnabled(true), reversing DisableFragmentSwipingAction. The context and argument are ignored.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.ui.MainViewPager;

public class EnableFragmentSwipingAction implements IAction {

	@Override
	public boolean canExecute(Object arg) {
		return true;
	}

	@Override
	public void execute(Context context, Object arg) {
		MainViewPager viewPager = DependencyManager.get(MainViewPager.class);
		viewPager.setEnabled(true);
	}
}
