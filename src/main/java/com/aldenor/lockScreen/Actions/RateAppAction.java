/*
 * Reads the rate URL from the Rate section of the layout configuration and opens it at once with
 * BrowserInvokerAction. It then records that the user has rated the app, without waiting for any
 * result from the browser.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.Rate;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.logic.BrowserInvokerAction;
import com.aldenor.utils.LockScreenPreferences;

public class RateAppAction implements IAction {
	@Override
	public boolean canExecute(Object arg) {
		return true;
	}
	
	@Override
	public void execute(Context context, Object arg) {
		ILayoutConfiguration module = DependencyManager.get(ILayoutConfiguration.class);
		String link = (String) module.Rate().get(Rate.RateUrlProperty);
		IAction BrowserUri = new BrowserInvokerAction(link);	
		BrowserUri.execute(context, null);	
		LockScreenPreferences.setAppRatedByUser(true);		
	}
}
