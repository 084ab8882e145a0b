/*
 * Reloads the layout configuration on an AsyncTask worker thread and merges it into the currently
 * registered configuration using the registered LayoutMerger. Then, on the UI thread, it reloads
 * the lock screen view's resources and resets its tabs adapter.
 */
package com.aldenor.lockScreen.tasks;

import android.os.AsyncTask;

import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.LayoutMerger;
import com.aldenor.lockScreen.configuration.ILayoutConfigurationLoader;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.views.LockScreenView;

public class RefreshLockScreenTask extends AsyncTask<Void, Void, Boolean> 
{	
	
	//////////////////////////////////////
    // Overriden Methods                //
    //////////////////////////////////////

	@Override
	protected Boolean doInBackground(Void[] params)
	{
		// Never set to false, so the returned value does not reflect success; onPostExecute
		// ignores it anyway.
		Boolean result = true;

		AldenorLog.logDebug("RefreshLockScreenTask.doInBackground()");
		try
		{	
			ILayoutConfigurationLoader loader = DependencyManager.get(ILayoutConfigurationLoader.class);
			ILayoutConfiguration layoutConfiguration = loader.getLayoutConfiguration();
			
			AldenorLog.logDebug("RefreshLockScreenTask.doInBackground() - Refresh");
			// The new configuration is merged into the registered instance instead of replacing
			// its registration, unlike in FactoryResetTask.
			DependencyManager.get(LayoutMerger.class).merge(DependencyManager.get(ILayoutConfiguration.class), layoutConfiguration);				
		}
		catch (Exception e) 
		{
			// A failure is only logged at debug level; the UI refresh in onPostExecute still runs.
			AldenorLog.logDebug("RefreshLockScreenTask.doInBackground() - Exception");
			e.printStackTrace();
		}
		
		return result;
	}
	
	@Override
	protected void onPostExecute(Boolean result)
	{
		AldenorLog.logDebug("RefreshLockScreenTask.updateUI()");
		// Exceptions from the views are logged and swallowed, so they do not propagate out of
		// onPostExecute.
		try
		{
			this.updateUI();
		}
		catch (Exception e)
		{
			AldenorLog.logDebug("RefreshLockScreenTask.updateUI() - Exception");		
			e.printStackTrace();
		}
	}

	//////////////////////////////////////
    // Private Methods                  //
    //////////////////////////////////////

	private void updateUI()
	{
		// Resources are loaded before the tabs adapter is reset, the same order FactoryResetTask
		// uses.
		DependencyManager.get(LockScreenView.class).loadResources();				
		DependencyManager.get(LockScreenView.class).setTabsAdapter(true);
	}
	
}
