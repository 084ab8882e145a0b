/*
 * A raw ArrayList of NotificationBase items that can be written to a Parcel and rebuilt from one.
 * Writing puts a leading count, then for each item its class's canonical name followed by the
 * item's own parcel data. Reading loads each class by name and asks the notifications factory from
 * DependencyManager to build the item from the parcel.
 */
package com.aldenor.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.factory.INotificationsFactory;
import com.aldenor.lockScreen.models.NotificationBase;

import java.util.ArrayList;

public class NotificationsList
	extends
		ArrayList
		implements
			Parcelable {

	public NotificationsList() {
	}
	
	public NotificationsList(Parcel parcel)
	{
		this.readFromParcel(parcel);
	}

	public static final Creator CREATOR = new NotificationsListCreator();

	private void readFromParcel(Parcel source) {
		
		INotificationsFactory factory = DependencyManager.get(INotificationsFactory.class);
		
		int size = source.readInt();
		
		// Any failure stops reading silently, keeping the items read so far and leaving the parcel
		// position mid-item.
		try
		{
			for (int i = 0; i < size; i++)
			{
				Class<?> clazz = Class.forName(source.readString());

				add(factory.CreateNotificationFromParcel(clazz, source));
			}
		}
		catch (Exception e)
		{
			
		}
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so the content flags are 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.size());
		
		// The cast requires every element to be a NotificationBase; any other element throws
		// ClassCastException.
		for (NotificationBase elem : (Iterable<NotificationBase>) this)
		{
			parcel.writeString(elem.getClass().getCanonicalName());
			elem.writeToParcel(parcel, flags);
		}
	}
}
