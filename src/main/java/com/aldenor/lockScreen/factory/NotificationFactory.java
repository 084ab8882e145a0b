package com.aldenor.lockScreen.factory;

import android.os.Parcel;

import com.aldenor.lockScreen.models.AppNotification;
import com.aldenor.lockScreen.models.MissedCallNotification;
import com.aldenor.lockScreen.models.NotificationBase;
import com.aldenor.lockScreen.models.SMSNotification;

public class NotificationFactory implements INotificationsFactory
{
 	@Override
	public NotificationBase CreateNotificationFromParcel(Class EntityClass, Parcel parcel) throws ClassNotFoundException
	{
 		// Classes are matched exactly with equals, so a subclass of a listed type is rejected. The
 		// constructor reads the parcel.
 		NotificationBase notification;
		
		// Check which notification is returned and set it to the appropiate object type
		if (EntityClass.equals(MissedCallNotification.class))
			notification = new MissedCallNotification(parcel);
		// Check which notification is returned and set it to the appropiate object type 
		else if (EntityClass.equals(SMSNotification.class))
			notification = new SMSNotification(parcel);
		// check which notification is returned and set it to the appropiate object type 
		else if (EntityClass.equals(AppNotification.class))
			notification = new AppNotification(parcel);
		else
			throw new ClassNotFoundException();
		
		return notification;
	}
}
