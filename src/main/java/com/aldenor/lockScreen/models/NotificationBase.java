/*
 * Root of every notification model. It holds the id, creation time and read flag, and lets
 * subclasses add content, title, category, icon and tooltip. Parcelling is layered: each subclass
 * calls super first, then appends its own fields. Equality and hashing use the category string
 * joined to the id, so two objects match when both agree, whatever their other fields.
 */
package com.aldenor.lockScreen.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldenor.notifications.NotificationCategory;

import java.util.Date;

public abstract class NotificationBase implements Parcelable {

	public Date createdTime;
	public String id;
	public boolean read;
	
	public abstract String getContent();
	public abstract String getTitle();	
	public abstract NotificationCategory getType();
	public abstract String getIcon();
	public abstract ITooltipDisplayData createTooltipData();
	
	protected NotificationBase(Parcel b)
	{
		// The overridable readFromParcel is called here, so subclass overrides run before the
		// subclass's own constructor body.
		readFromParcel(b);
	}

	protected NotificationBase(){
	
	}
	
	protected void readFromParcel(Parcel b) {
		this.id = b.readString();
		this.createdTime = new java.util.Date(b.readLong());
		// The flag travels as an int, 1 for read and 0 for unread; any value other than 1 reads
		// back as unread.
		this.read = (b.readInt() == 1);		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel b, int arg1) {
		b.writeString(this.id);
		b.writeLong(this.createdTime.getTime());	
		b.writeInt((this.read ? 1 : 0));
	}  
	
	@Override
	public boolean equals(Object o){
		if(o == null)
			return false;
		if(o instanceof NotificationBase)
			return ((NotificationBase)o).getUniqueIdentification().equals(this.getUniqueIdentification());
		else
			return false;
	}
	
	@Override
	public int hashCode(){
		return getUniqueIdentification().hashCode();
	}

	public String getUniqueIdentification(){
		// Example: category string "MISSED_CALL" and id "42" give "MISSED_CALL_42". equals and
		// hashCode both rely on this.
		return getType().toString() + "_" + this.id;
	}
}
