/*
 * Switches the main view pager to the notifications tab. The tab's index is found by scanning the
 * configured tabs in order for the first tab of type 3. When no such tab exists the result is -1
 * and the pager is left unchanged.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.ui.MainViewPager;

import java.util.List;

public class OpenNotificationsFragmentAction implements IAction {

	@Override
	public boolean canExecute(Object arg) {
		return true;
	}

	private int getNotificationsTabIndex() {
		ILayoutConfiguration layoutConfiguration = DependencyManager.get(ILayoutConfiguration.class);
		List<ITab> tabs = layoutConfiguration.Tabs().getAllTabs();
		int index = 0;
		for (ITab tab : tabs) {
			// 3 is the notifications tab type
			if (tab.getTabType().getType() == 3) {
				// The index is the tab's position in getAllTabs; for example, a notifications tab
				// that is third in the list gives 2.
				return index;
			}
			index++;
		}
		
		return -1;
	}

	@Override
	public void execute(Context context, Object arg) {
		int notificationsTabIndex = getNotificationsTabIndex();
		MainViewPager viewPager = DependencyManager.get(MainViewPager.class);
		if (notificationsTabIndex >= 0) {
			viewPager.setCurrentItem(notificationsTabIndex);
		}
		
	}

}
