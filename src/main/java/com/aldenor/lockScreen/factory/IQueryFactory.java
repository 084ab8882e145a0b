/*
 * Contract that supplies the notification source used to read SMS messages.
 */
package com.aldenor.lockScreen.factory;

import com.aldenor.utils.notifications.NotificationSource;

public interface IQueryFactory 
{
	NotificationSource createSmsQuery();
}
