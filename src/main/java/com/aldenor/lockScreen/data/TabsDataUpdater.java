package com.aldenor.lockScreen.data;

import android.os.Bundle;

import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.events.listeners.ITimerIntervalElapsedListener;
import com.aldenor.lockScreen.models.IExpireableTab;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.utils.AggregatorListener;
import com.aldenor.utils.IntervalTimer;

import java.util.List;

/**
 * TabsdataUpdater manages  periodic data updates for all tabs that contain data
 */
public class TabsDataUpdater implements ITimerIntervalElapsedListener,AggregatorListener {
	/**
	 * 15 min × 60 s × 1000 ms = 900000 ms between expiry checks.
	 */
	private static final long EXPIRE_CHECKING_INTERVAL = 900000L; //every 15 minutes		
		
	private IntervalTimer timer;
	
	/**
	 * Instantiates a new TabsDataUpdater.
	 * This class listens to the following events
	 * -  "SERVICE_READY" - service is ready and data can be retrieved.
	 * - "TABS_MODIFIED" -  Tabs have been modified
	 */
	public TabsDataUpdater()
	{
		DependencyManager.get(TrackingCallback.class).onOpen(this,  "SERVICE_READY");
		DependencyManager.get(TrackingCallback.class).onOpen(this,  "TABS_MODIFIED");
	}
	
	/**
	 * Make data request if associated tab data expired.
	 *
	 * @param tab the tab by which we determine if data should be refreshed
	 */
	private void MakeDataRequestIfTabDataExpired(IExpireableTab tab)
	{
		// Only expired tabs trigger a request, and fresh tabs wait for a later check.
		if (tab == null || tab.isExpired())
		{
			DependencyManager.get(DataProvider.class).makeDataRequest(tab.getAssociatedDataRequest());
		}
	}
	
	/**
	 * Download data for every tab with expired data - goes over all visible tabs and for 
	 * every expireable tab it makes data retrieval request 
	 */
	private void downloadDataForEveryTabWithExpiredData()
	{
		// Only visible tabs are checked, so hidden tabs are never refreshed here.
		for (ITab tab: (List<ITab>)DependencyManager.get(ILayoutConfiguration.class).Tabs().getVisibleTabs())
		{
			// Only expireable tabs carry data to refresh, and all others are skipped.
			if (tab instanceof IExpireableTab)
				MakeDataRequestIfTabDataExpired((IExpireableTab) tab);
		}		
	}
	
	/**
	 * Called when lock service is ready is called to download the data for all tabs and schedule periodic data refreshes on later date
	 */
	private void onServiceReady()
	{
		downloadDataForEveryTabWithExpiredData();
		// Downloads first and then starts the repeating timer, so every SERVICE_READY creates
		// another timer.
		schedulePeriodicDataUpdates();
	}
	
	/**
	 * Called when Tabs have been modified
	 */
	private void onTabsModified()
	{
		// A tab change refreshes only expired data and does not start the timer.
		downloadDataForEveryTabWithExpiredData();
	}
	
	/**
	 * Schedule periodic data updates
	 */
	private void schedulePeriodicDataUpdates()
	{
		timer =  new IntervalTimer(EXPIRE_CHECKING_INTERVAL,true);
		timer.elapsedEvent.addEventListener(this);
		timer.start();
	}
	
	
	@Override
	public void onEvent(String eventName,Bundle data)
	{
		// Any other event name is ignored.
		if (eventName.equals("SERVICE_READY"))
			onServiceReady();
		else if (eventName.equals("TABS_MODIFIED"))
			onTabsModified();
		
	}

	@Override
	public synchronized void onTimerIntervalElapsedEvent() {
		downloadDataForEveryTabWithExpiredData();
	}
}
