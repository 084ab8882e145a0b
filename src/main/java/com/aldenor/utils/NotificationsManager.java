package com.aldenor.utils;

import android.os.Bundle;
import android.os.Parcelable;

import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.data.DataProvider;
import com.aldenor.lockScreen.data.DataRequest;
import com.aldenor.lockScreen.data.IDataHandler;
import com.aldenor.lockScreen.models.AppNotification;
import com.aldenor.lockScreen.models.MissedCallNotification;
import com.aldenor.lockScreen.models.NotificationBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationsManager implements IDataHandler, AggregatorListener, NotificationStore{

	private NotificationsList notifications = new NotificationsList();

	private HashMap tabNotificationMap;
	private List uniqueIds;

	private boolean active = true;

	public NotificationsManager(){
		notifications = new NotificationsList();
		tabNotificationMap = new HashMap();
		uniqueIds = new ArrayList();
		Collections.addAll(uniqueIds,LockScreenPreferences.getDismissedNotificationIds());
		DependencyManager.get(TrackingCallback.class).onOpen(this,"SERVICE_READY");
	}

	private NotificationsList merge(NotificationsList old, NotificationsList newList)
	{
		NotificationsList result = new NotificationsList();
		result.addAll(old);
		for (NotificationBase notification : (Iterable<NotificationBase>) newList)
			if (!result.contains(notification))
				result.add(notification);
		return result;
	}

	private void onNotificationDismissed(NotificationBase dismissedItem)
	{
		// Keep the dismissed ids sorted by inserting at the binary search insertion point
		final int index = (Collections.binarySearch(uniqueIds,dismissedItem.getUniqueIdentification()) + 1) * (-1);
		uniqueIds.add(index,dismissedItem.getUniqueIdentification());
		LockScreenPreferences.setDismissedNotificationIds(toStringArray(uniqueIds));
		notifications.remove(dismissedItem);
		broadcastDismissed(dismissedItem);
	}

	private String[] toStringArray(List notifications)
	{
		String[] arr = new String[notifications.size()];
		for (int i=0; i<notifications.size(); i++)
			arr[i] = (String)notifications.get(i);
		return arr;
	}

	private void broadcastDismissed(NotificationBase item)
	{
		final Bundle b = new Bundle();
		b.putParcelable("item",item);
		DependencyManager.get(TrackingCallback.class).onEventWithData("NOTIFICATION_DISMISSED",b);
	}

	private void onServiceReady()
	{
		requestNotifications();
		updateTabMappingFromConfiguration();
		registerEvents();
	}

	private void registerEvents()
	{
		TrackingCallback t = DependencyManager.get(TrackingCallback.class);
		t.onOpen(this,"RESUME_LOCK_SCREEN");
		t.onOpen(this,"LEAVE_LOCK_SCREEN");
		t.onOpen(this,"MISSED_CALL");
		t.onOpen(this,"SMS_RECEIVED");
		t.onOpen(this,"TAB_SETTINGS_MODIFIED");
		t.onOpen(this,"NOTIFICATION_SWIPED_RIGHT");
	}

	private void onLeaveLockScreen()
	{
		active = true;
	}

	private void onResumeLockScreen()
	{
		if (active)
		{
			updateMissedCallCount();
			requestNotifications();
		}
		active = false;
	}

	private void broadcastNotificationsLoaded()
	{
		DependencyManager.get(TrackingCallback.class).onEvent("NOTIFICATIONS_LOADED");
	}

	private void updateMissedCallCount()
	{
		LockScreenPreferences.setOldMissedCallsCount(getMissedCallNotifications().size());
	}

	private void updateTabMappingFromConfiguration()
	{
		AldenorLog.logDebug("in MainActivity.updateAppNotificationTabsMappingFromConfiguration()  tooltip");
		tabNotificationMap = new HashMap();
		ILayoutConfiguration lc = DependencyManager.get(ILayoutConfiguration.class);
		List appNotifications = lc.getAppNotifications();
		if (appNotifications==null)
			appNotifications = new ArrayList();
		for (AppNotification notification : (List<AppNotification>) appNotifications) {
			notification._tabIndex = LockScreenApp.getInstance().getTabIndexByItiatorTabId(notification._initiatorTabId);
			if (!notification.read) {
				AldenorLog.logDebug("setting new app notification tooltip on index = " + notification._tabIndex);
				tabNotificationMap.put(notification._tabIndex,notification);
			}
		}
	}


	/////////GETTERS////////////

	@Override
	public synchronized NotificationsList getNotifications() {
		return notifications;
	}

	@Override
	public Map getProperties() {
		return tabNotificationMap;
	}

	@Override
	public synchronized List getItems() {
		return uniqueIds;
	}

	///////////ACTIONS////////////

	public synchronized void requestNotifications()
	{
		final DataRequest notificationsDataRequest = new DataRequest(
				ActionNames.loadNotificationsAction,
				"NotificationsRequest",
				this
		);
		DependencyManager.get(DataProvider.class).makeDataRequest(notificationsDataRequest);
	}

	public synchronized List getMissedCallNotifications()
	{
		List result = new ArrayList();
		for (NotificationBase notification : (Iterable<NotificationBase>) notifications)
			if (notification instanceof MissedCallNotification)
				result.add((MissedCallNotification)notification);
		return result;
	}

	/////////CALLBACKS//////////

	@Override
	public void gotData(Parcelable result) {
		notifications = merge(notifications,(NotificationsList)result);
		new NotificationSorter(notifications).sort();
		broadcastNotificationsLoaded();
	}

	@Override
	public synchronized void onEvent(String event, Bundle args)
	{
		if (event.equals("SERVICE_READY"))
			onServiceReady();
		else if (event.equals("LEAVE_LOCK_SCREEN"))
			onLeaveLockScreen();
		else if (event.equals("RESUME_LOCK_SCREEN"))
			onResumeLockScreen();
		else if (event.equals("MISSED_CALL") || event.equals("SMS_RECEIVED"))
			requestNotifications();
		else if (event.equals("TAB_SETTINGS_MODIFIED"))
			updateTabMappingFromConfiguration();
		else if (event.equals("NOTIFICATION_SWIPED_RIGHT"))
			onNotificationDismissed((NotificationBase)args.getParcelable("item"));
	}
}
