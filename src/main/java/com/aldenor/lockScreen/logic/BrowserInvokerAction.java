/*
 * Action that opens its stored link in an ACTION_VIEW intent through the shared
 * MainActivityIntentsLauncher and logs the link. canExecute always returns true.
 */
package com.aldenor.lockScreen.logic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.Actions.IAction;
import com.aldenor.lockScreen.Actions.MainActivityIntentsLauncher;

public class BrowserInvokerAction implements IAction {
	private String mLink = "";

	public BrowserInvokerAction(String link) {
		mLink = link;
	}


	@Override
	public boolean canExecute(Object param) {
		return true;
	}

	@Override
	public void execute(Context context, Object param) {
		// A null or empty link makes execute do nothing. No intent is built and nothing is logged.
		if (mLink != null && !mLink.equals("")) {
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(mLink));
			
			DependencyManager.get(MainActivityIntentsLauncher.class).startActivity(intent);
			AldenorLog.logDebug("in RecommendationInvoker.gotoBrowser: Uri = " + mLink);
		}
	}
}
