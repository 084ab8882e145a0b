package com.aldenor.notifications;

/**
 * What a notification in the notifications tab is about.
 */
public enum NotificationCategory {
	APP_NOTIFICATION,
	MISSED_CALL,
	NO_ITEM_FOUND,
	UNREAD_SMS
}
