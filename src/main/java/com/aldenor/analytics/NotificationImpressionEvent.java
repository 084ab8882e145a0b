package com.aldenor.analytics;

import com.aldenor.notifications.NotificationAction;
import com.aldenor.notifications.NotificationCategory;

/**
 * A notification was opened, from its list row (Click) or from its tooltip (Balloon).
 */
public class NotificationImpressionEvent extends Event {
	private NotificationAction action;
	private String notificationId;
	private NotificationCategory category;

	public NotificationImpressionEvent(NotificationAction action, String notificationId, NotificationCategory category) {
		super(EventType.NOTIFICATION_IMPRESSION_EVENT_ID.getEventId());
		this.action = action;
		this.notificationId = notificationId;
		this.category = category;
	}

	@Override
	public String toString() {
		return super.toString() + "*" + action + "*" + notificationId + "*" + category;
	}
}
