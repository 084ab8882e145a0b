package com.aldenor.utils.notifications;

/**
 * A reader of notifications kept by another app's content provider, as IQueryFactory hands them
 * out.
 */
public interface NotificationSource {
}
