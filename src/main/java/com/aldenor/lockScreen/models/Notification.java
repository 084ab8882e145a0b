/*
 * Notification tied to a phone number and contact. It adds the number, contact name, content and a
 * count to the base parcel layout.
 */
package com.aldenor.lockScreen.models;

import android.os.Parcel;

import java.util.Date;

public abstract class Notification extends NotificationBase {    

	public String mNumber;
	public String mContactName;
	public String mContent;
	public int mCount;

	/**
	 * mCount is not set here and starts at 0.
	 */
	public Notification(String objectID, String number, String contactName, Date dt, String content){	
		super();
		this.createdTime = dt;
		this.id = objectID;
		this.mNumber = number;		
		this.mContactName = contactName;
		this.mContent = content;
	}
	
	public Notification(Parcel p){
		super(p);
	}
	
	@Override
	protected void readFromParcel(Parcel b) {
		super.readFromParcel(b);		
		// mCount comes first, right after the base fields, matching writeToParcel below.
		mCount = b.readInt();
		mNumber = b.readString();
		mContactName = b.readString();
		mContent = b.readString();
	}

	@Override	
	public void writeToParcel(Parcel b, int arg1) {
		super.writeToParcel(b, arg1);
		b.writeInt(mCount);
		b.writeString(mNumber);
		b.writeString(mContactName);
		b.writeString(mContent);
	}
}
