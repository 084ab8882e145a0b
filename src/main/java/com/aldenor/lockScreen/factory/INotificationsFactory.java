/*
 * Contract for rebuilding a notification of the requested class from parcelled data; it may throw
 * ClassNotFoundException.
 */
package com.aldenor.lockScreen.factory;

import android.os.Parcel;

import com.aldenor.lockScreen.models.NotificationBase;

public  interface INotificationsFactory
{
	NotificationBase CreateNotificationFromParcel(Class EntityClass, Parcel parcel) throws ClassNotFoundException;
}
