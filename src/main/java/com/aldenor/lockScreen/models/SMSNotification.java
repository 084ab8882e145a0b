/*
 * A notification for one incoming SMS that adds the message thread id. The title falls back to the
 * phone number when no contact name is known, and the icon depends on the read flag. The thread id
 * is parcelled after all superclass fields.
 */
package com.aldenor.lockScreen.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldenor.lockScreen.Actions.SMSNotificationAction;
import com.aldenor.notifications.NotificationAction;
import com.aldenor.notifications.NotificationCategory;

import java.util.Date;

public class SMSNotification extends Notification {

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public SMSNotification createFromParcel(Parcel source) {
			return new SMSNotification(source);
		}

		public SMSNotification[] newArray(int size) {
			return new SMSNotification[size];
		}
	};
	
	private long mSMSThreadId;
	
	public SMSNotification(long id, long smsThreadId, String number, String contactName, Date date, String content) {
		// The numeric id is stored as a string by the superclass.
		super(String.valueOf(id), number, contactName, date, content);
		mSMSThreadId = smsThreadId;
	}
	
	public SMSNotification(Parcel in) {
        super(in);
	}
	
	@Override
	public ITooltipDisplayData createTooltipData() {
		// Builds the tooltip with a balloon SMSNotificationAction that refers back to this
		// notification.
		return new TooltipDisplayData(getTitle(), getContent(), getIcon(), new SMSNotificationAction(NotificationAction.Balloon), this);
	}
	
	@Override
	public String getContent() {
		return mContent;
	}

	@Override
	public String getIcon() {
		return read == true ? "sms_read" : "sms_new";
	}

	public long getSMSThreadId() {
		return mSMSThreadId;
	}
	
	@Override
	public String getTitle() {
		// Prefers the contact name and uses the number only when the name is null.
		return mContactName == null ? mNumber : mContactName;
	}

	@Override
	public NotificationCategory getType() {
		return NotificationCategory.UNREAD_SMS;
	}
	
    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Read after super so it lines up with writeToParcel, which appends it last.
        mSMSThreadId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	super.writeToParcel(dest, flags);
    	dest.writeLong(mSMSThreadId);
    }
}
