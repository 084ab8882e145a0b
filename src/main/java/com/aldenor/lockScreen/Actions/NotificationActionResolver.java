/*
 * Chooses a handler for a notification by asking the app, missed call and SMS actions, in that
 * order, whether they can execute it. The first match is passed with the notification to the
 * shared ActionExecutor, which may wait for the pattern unlock. A notification that no action
 * accepts is ignored.
 */
package com.aldenor.lockScreen.Actions;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.models.NotificationBase;
import com.aldenor.notifications.NotificationAction;

import java.util.ArrayList;

public class NotificationActionResolver {
	
	private ArrayList mNotificationActions = new ArrayList() {{
		add(new AppNotificationAction(NotificationAction.Click));
		add(new MissedCallNotificationAction(NotificationAction.Click));
		add(new SMSNotificationAction(NotificationAction.Click));	
	}};
	
	public void executeAction(NotificationBase notification) {
		ActionExecutor actionExecutor = DependencyManager.get(ActionExecutor.class);
		for (IAction action : (ArrayList<IAction>)mNotificationActions) {
				if (action.canExecute(notification) == true ) {
					actionExecutor.execute(action, notification);
					break;
				}
			}
	}
}
