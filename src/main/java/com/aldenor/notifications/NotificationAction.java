package com.aldenor.notifications;

/**
 * How a notification was opened: from its row in the list (Click) or from its tooltip (Balloon).
 */
public enum NotificationAction {
	Click,
	Balloon
}
