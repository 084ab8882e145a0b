/*
 * Missed-call notification with a fixed icon and content. The title is derived from the caller
 * details stored by Notification. Parcelling is handled entirely by Notification and
 * NotificationBase.
 */
package com.aldenor.lockScreen.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldenor.lockScreen.Actions.MissedCallNotificationAction;
import com.aldenor.notifications.NotificationCategory;

import java.util.Date;

public class MissedCallNotification extends Notification {

	@Override
	public ITooltipDisplayData createTooltipData() {
		// The tooltip text comes from getTitle and getContent, so it shows the same
		// contact-or-number label. The notification itself is the click argument.
		return new TooltipDisplayData(getTitle(), getContent(), getIcon(), 
				new MissedCallNotificationAction(com.aldenor.notifications.NotificationAction.Balloon),this);
	}
	
	public MissedCallNotification(String objectID, String number, String contactName, Date dt, String message) {
		super(objectID, number, contactName, dt, message);
	}

	@Override
	public String getIcon() {
		return "noam_ic_call_missed_holo_dark";			
	}

	@Override
	public String getContent() {
		return "Missed call";
	}

	@Override
	public String getTitle() {		
		// Examples of the label: contact name "Ann" gives "Ann". A null or empty name with number
		// "-2" gives "Private number", "-1" gives "Unknown", and "5551234" gives "5551234".
		String missedCallsString = "";
		//Prefer the contact name, then a label for private or unknown numbers
		if(this.mContactName!=null && !this.mContactName.equals(""))
		{
			missedCallsString+=this.mContactName;
		} else if(this.mNumber.equals("-2"))
			missedCallsString+="Private number";
		else if (mNumber.equals("-1"))
			missedCallsString+="Unknown";
		else 
			missedCallsString+=this.mNumber;
		return missedCallsString;
	}

	@Override
	public NotificationCategory getType() {
		return NotificationCategory.MISSED_CALL;
	}
	
	public MissedCallNotification(Parcel b)
	{
		super(b);
	}
	
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {  
		public MissedCallNotification createFromParcel(Parcel in) {  
			return new MissedCallNotification(in);  
		}  

		public MissedCallNotification[] newArray(int size) {  
			return new MissedCallNotification[size];  
		}  
	};
}
