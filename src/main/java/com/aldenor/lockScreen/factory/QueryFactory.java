/*
 * Supplies an SmsReader as the SMS notification source, creating a new one on each call.
 */
package com.aldenor.lockScreen.factory;

import com.aldenor.utils.notifications.NotificationSource;
import com.aldenor.utils.notifications.SmsReader;

public class QueryFactory implements IQueryFactory 
{
	@Override
	public NotificationSource createSmsQuery()
	{
		return new SmsReader();
	}
}
