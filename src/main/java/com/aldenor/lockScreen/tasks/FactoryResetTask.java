/*
 * Restores the lock screen to its defaults. The background step deletes the configuration backup
 * zip, resets user settings and the background state, reloads and registers a layout
 * configuration, then deletes the WebView databases; any exception ends this chain and yields
 * false. On the UI side, true removes the selected widget, reloads the lock screen and search
 * views and records analytics events. False shows an error dialog and records a failure event.
 */
package com.aldenor.lockScreen.tasks;

import android.content.Context;
import android.os.Environment;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.FactoryResetEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.ILayoutConfigurationLoader;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.lockScreen.views.SearchModeView;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.utils.DialogUtil;
import com.aldenor.utils.io.BitmapFileUtils;

public class FactoryResetTask extends AsyncTaskBase
{
    //////////////////////
    // Members          //
    //////////////////////

	private Context context;

    //////////////////////
    // C'TOR            //
    //////////////////////

	public FactoryResetTask(Context context)
	{
		this.context = context;
	}

	//////////////////////////////////////
    // Overriden Methods                //
    //////////////////////////////////////

	protected Boolean doInBackground(Void[] params)
	{
		Boolean result = true;
		
		try
		{
			deleteConfigurationZipFile();
			
			resetLayoutConfiguration();
			
			clearWebViewsCache();
		}
		catch (Exception e)
		{
			AldenorLog.logError(e, "Factory reset failed");
			
			result = false;
		}

		return result;
	}

    @Override
    protected Object doInBackground(Object[] args) {
        // execute() hands an Object[], which cannot be cast to Void[]; the reset takes no arguments.
        return doInBackground(new Void[0]);
    }

	/**
	 * result comes from doInBackground, which only returns true or false, so the unboxing here
	 * never meets null.
	 */
	protected void onPostExecute(Boolean result)
	{
		if (result)
		{
			onFactoryResetSuccess();
		}
		else
		{
			notifyUserFactoryResetFailed();
			// This event is tracked only on failure; success sends its own events in
			// onFactoryResetSuccess.
			TrackingCallback analyticEvent = DependencyManager.get(TrackingCallback.class);
			analyticEvent.onEvent("FACTORY_RESET_FAILED");
		}
	}

    @Override
    protected void onPostExecute(Object fireEvent) {
        onPostExecute((Boolean)fireEvent);
    }

	//////////////////////////////////////
    // Private Methods                  //
    //////////////////////////////////////

	@SuppressWarnings("deprecation")
	private void clearWebViewsCache()
	{
		// Both databases are deleted through the application context rather than the one passed
		// in.
		context.getApplicationContext().deleteDatabase( "webview.db");
		context.getApplicationContext().deleteDatabase("webviewCache.db");
	}

	private void deleteConfigurationZipFile() {
		BitmapFileUtils.deleteFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/lockscreen/backup/config.zip");
	}

	private void notifyUserFactoryResetFailed()
	{
		DialogUtil.showValidationError(context, "Factory reset failed");
	}

	private void onFactoryResetSuccess()
	{
		// Fetched after the background step has re-registered ILayoutConfiguration, so this acts
		// on the reloaded configuration.
		ILayoutConfiguration configuration = DependencyManager.get(ILayoutConfiguration.class);
		
		configuration.removeSelectedWidget();
		updateUI();

		CommandBucket.getInstance().accept(new FactoryResetEvent());
		TrackingCallback analyticEvent = DependencyManager.get(TrackingCallback.class);
		analyticEvent.onEvent("FACTORY_RESET_COMPLETED");
		analyticEvent.onEvent("CONFIGURATION_LOADED");
	}

	private void resetLayoutConfiguration()
	{
		ILayoutConfigurationLoader loader = DependencyManager.get(ILayoutConfigurationLoader.class);
		
		ILayoutConfiguration configuration = DependencyManager.get(ILayoutConfiguration.class);
		// Settings are reset on the configuration registered before the reload; the loader is then
		// called with true, and its result replaces that registration.
		configuration.getUserSettings().reset();
		configuration.Theme().Background().setBackgroundState(UserSettingsState.NONE);
		
		ILayoutConfiguration layoutConfiguration = loader.getLayoutConfiguration(true);

		DependencyManager.registerInstance(ILayoutConfiguration.class, layoutConfiguration);
	}

	private void updateUI()
	{
		LockScreenView lockScreenView = DependencyManager.get(LockScreenView.class);
		lockScreenView.loadResources();
		
		SearchModeView searchModeView = DependencyManager.get(SearchModeView.class);
		searchModeView.loadResources();
		
		// The tabs adapter is set only after both views have reloaded their resources.
		DependencyManager.get(LockScreenView.class).setTabsAdapter(true);		
	}
}
