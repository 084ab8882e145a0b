/*
 * An IIntentAction that starts another installed app by asking the activity's PackageManager for
 * the launch intent of the AppEntry's package. A null intent, which PackageManager returns for a
 * package with no launchable activity, is only logged as a warning. Any exception from the lookup
 * or the start is logged as an error rather than thrown, so a failed launch leaves the caller
 * running.
 */
package com.aldenor.lockScreen.Actions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.aldenor.AldenorLog;
import com.aldenor.lockScreen.fragments.launcher.AppEntry;

public class ExternalAppIntentAction implements IIntentAction{
	private AppEntry appEntry;
	public ExternalAppIntentAction(AppEntry appEntry) {
		this.appEntry = appEntry;
		
	}
	
	@Override
	public void execute(Activity activity) {
		AldenorLog.logInfo("AppLauncher LaunchExternalApp [packageName] : " + appEntry.getApplicationInfo().packageName);
		
		PackageManager packageManager = activity.getPackageManager(); 
		try {
			Intent externalIntent = packageManager.getLaunchIntentForPackage(appEntry.getApplicationInfo().packageName);
			if (externalIntent != null) {
				activity.startActivity(externalIntent);
			} else {
				AldenorLog.logWarning(" AppLauncher MainIconsListener -> LaunchExternalApp -> External Intent Is Null");
			}
		}catch (Exception exception){
			AldenorLog.logError(exception, " AppLauncher MainIconsListener -> LaunchExternalApp -> Exception");
		}
	}

}
