package com.aldenor.utils;

import android.content.Context;
import android.os.Build;

import com.aldenor.AldenorLog;
import com.aldenor.interfaces.Task;

/**
 * Pulls down the system status bar, which the lock screen covers. Task has no members, so the
 * work is done when the starter's factory creates the task. The status bar service is not public
 * API and is reached by reflection; it needs the EXPAND_STATUS_BAR permission, and a failure is
 * only logged.
 */
public class StatusBarExpander implements Task {

	public StatusBarExpander() {
		Context context = ContextManager.getInstance().getContext();
		// The method was renamed in API 17.
		String methodName = Build.VERSION.SDK_INT >= 17 ? "expandNotificationsPanel" : "expand";
		try {
			Object statusBarService = context.getSystemService("statusbar");
			statusBarService.getClass().getMethod(methodName).invoke(statusBarService);
		} catch (Exception e) {
			AldenorLog.logError(e, "StatusBarExpander - could not expand the status bar");
		}
	}
}
