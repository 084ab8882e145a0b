/*
 * Handles a click on an app notification. It marks the notification read and shows a dialog with
 * the text "Read More...", the description and an OpenBrowserAction for its link. It then records
 * an impression event with CommandBucket. canExecute accepts only the APP_NOTIFICATION category,
 * which lets a resolver try this action against any NotificationBase.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;
import android.text.SpannableString;

import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.NotificationImpressionEvent;
import com.aldenor.lockScreen.models.AppNotification;
import com.aldenor.lockScreen.models.NotificationBase;
import com.aldenor.lockScreen.ui.AldenorDialog;
import com.aldenor.notifications.NotificationAction;
import com.aldenor.notifications.NotificationCategory;

public class AppNotificationAction implements IAction {
	private NotificationAction _impressionType;
	
	public AppNotificationAction(NotificationAction impressionType){
		_impressionType = impressionType;
	}
	
	private void AddNotificationImpressionCommand(NotificationBase notification){
		NotificationImpressionEvent event = new NotificationImpressionEvent(_impressionType, notification.id, notification.getType());
		CommandBucket.getInstance().accept(event);
	}	
	
	@Override
	public boolean canExecute(Object arg) {
		// The cast throws ClassCastException for an argument that is not a NotificationBase.
		NotificationBase notification = (NotificationBase)arg;
		return (notification.getType() == NotificationCategory.APP_NOTIFICATION);
	}

	@Override
	public void execute(Context context, Object arg) {
		// This cast assumes that an app-category notification is an AppNotification, since
		// canExecute checks only the category.
		AppNotification notification = (AppNotification)arg;		
		notification.read = true;
		OpenBrowserAction openBrowser = new OpenBrowserAction(notification._link);
		AldenorDialog dialog = new AldenorDialog(context, "Read More...", new SpannableString(notification._description), openBrowser);
		dialog.show();
		AddNotificationImpressionCommand(notification);
	}
	

}
