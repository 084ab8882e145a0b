/*
 * Handles a click on an unread SMS notification. It marks the notification read, queues an
 * ACTION_VIEW intent for its conversation through MainActivityIntentsLauncher, and records an
 * impression event with CommandBucket. canExecute accepts only the UNREAD_SMS category, so
 * NotificationActionResolver reaches this action only after the app and missed call actions
 * decline.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.NotificationImpressionEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.models.NotificationBase;
import com.aldenor.lockScreen.models.SMSNotification;
import com.aldenor.notifications.NotificationAction;
import com.aldenor.notifications.NotificationCategory;

public class SMSNotificationAction implements IAction {
	private NotificationAction _impressionType;
	
	public SMSNotificationAction(NotificationAction impressionType){
		_impressionType = impressionType;
	}
	
	private void AddNotificationImpressionCommand(NotificationBase notification){
		NotificationImpressionEvent event = new NotificationImpressionEvent(_impressionType, notification.id, notification.getType());
		CommandBucket.getInstance().accept(event);
	}
	
	@Override
	public boolean canExecute(Object arg) {
		NotificationBase notification = (NotificationBase)arg;
		return (notification.getType() == NotificationCategory.UNREAD_SMS);
	}

	@Override
	public void execute(Context context, Object arg) {
		// The cast assumes that every UNREAD_SMS notification is an SMSNotification, since
		// canExecute checks only the category.
		SMSNotification notification = (SMSNotification)arg;		
		notification.read = true;
		// The conversation is chosen by the thread id, not the notification id; thread 7 gives a
		// URI ending in conversations/7.
		Uri uri = Uri.parse("content://mms-sms/conversations/" + notification.getSMSThreadId()); 
		Intent resultIntent = new Intent(Intent.ACTION_VIEW);
		resultIntent.setData(uri);
		MainActivityIntentsLauncher mainActivityIntentsLauncher  = DependencyManager.get(MainActivityIntentsLauncher.class);
		mainActivityIntentsLauncher.startActivity( resultIntent);
		AddNotificationImpressionCommand(notification);
	}
	
}
