package com.aldenor.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class NotificationsListCreator implements Parcelable.Creator{
	@Override
	public NotificationsList createFromParcel(Parcel in) {
		return new NotificationsList(in);
	}

	@Override
	public NotificationsList[] newArray(int size) {
		return new NotificationsList[size];
	}
}
