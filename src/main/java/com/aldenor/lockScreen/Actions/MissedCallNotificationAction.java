/*
 * Handles a click on a missed call notification. It marks the notification read, queues an
 * ACTION_VIEW intent for its call log entry through MainActivityIntentsLauncher, and records an
 * impression event with CommandBucket. canExecute accepts only the MISSED_CALL category, which is
 * how NotificationActionResolver selects this action.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.NotificationImpressionEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.models.Notification;
import com.aldenor.lockScreen.models.NotificationBase;
import com.aldenor.notifications.NotificationAction;
import com.aldenor.notifications.NotificationCategory;

public class MissedCallNotificationAction implements IAction {
	
	private NotificationAction _impressionType;
	
	public MissedCallNotificationAction(NotificationAction impressionType){
		_impressionType = impressionType;
	}
	
	private void AddNotificationImpressionCommand(NotificationBase notification){
		NotificationImpressionEvent event = new NotificationImpressionEvent(_impressionType, notification.id, notification.getType());
		CommandBucket.getInstance().accept(event);
	}

	@Override
	public boolean canExecute(Object arg) {
		NotificationBase notification = (NotificationBase)arg;
		return (notification.getType() == NotificationCategory.MISSED_CALL);
	}

	@Override
	public void execute(Context context, Object arg) {
		Notification notification = (Notification)arg;		
		notification.read = true;
		Intent resultIntent = new Intent();
		resultIntent.setAction(Intent.ACTION_VIEW);
		// The notification id is used as the call log row, so an id of 42 gives a URI ending in
		// calls/42.
		resultIntent.setData(Uri.parse("content://call_log/calls/"+notification.id));
		MainActivityIntentsLauncher mainActivityIntentsLauncher = DependencyManager.get(MainActivityIntentsLauncher.class);
		// The launch waits for the lock screen to resume, while the impression below is recorded
		// at once.
		mainActivityIntentsLauncher.startActivity(resultIntent);	
		AddNotificationImpressionCommand(notification);
	}

}
