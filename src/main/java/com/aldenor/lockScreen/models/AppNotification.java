/*
 * Models a notification sent by an app, with a title, description, link, the tab that sent it and
 * a from/to date window. It supplies NotificationBase's display hooks, and getIcon switches on the
 * inherited read flag. The parcel form writes the base fields first, then this class's fields in
 * one fixed order that readFromParcel consumes in the same order.
 */
package com.aldenor.lockScreen.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldenor.lockScreen.Actions.AppNotificationAction;
import com.aldenor.notifications.NotificationCategory;
import com.aldenor.notifications.NotificationType;

import java.util.Date;

public class AppNotification extends NotificationBase implements ITimeRange {

	public int _tabIndex;
	
	public String _initiatorTabId;
	public NotificationType _appNotificationType;
	public String _title;
	public String _description;
	public String _link;
	public Date _fromDate;
	public Date _toDate;
	
	@Override
	public ITooltipDisplayData createTooltipData() {
		// The icon is taken when the tooltip is built, so it reflects the read state at that
		// moment. The notification itself is passed as the argument the click action receives.
		return new TooltipDisplayData(_title, _description, getIcon(), 
				new AppNotificationAction(com.aldenor.notifications.NotificationAction.Balloon), this);
	}
	
	/**
	 * Only the id and a creation time of "now" are set; fromDate and toDate stay null, so the
	 * time-range getters return null for such an instance.
	 */
	public AppNotification(String id){
		this.id = id;
		createdTime = new Date();
	}
	
	public AppNotification(String id, String initiatorTabId, NotificationType appNotification, 
			String title, String description, String action, Date dateTimeFrom, Date dateTimeTo){
		this.id = id;
		// createdTime is the start of the window rather than the construction time, so ordering by
		// createdTime follows fromDate.
		this.createdTime = dateTimeFrom;
		this._initiatorTabId = initiatorTabId;
		this._appNotificationType = appNotification;
		this._title = title;
		this._description = description;
		this._link = action;
		this._fromDate = dateTimeFrom;
		this._toDate = dateTimeTo;
	}
	
	public AppNotification(String id, String initiatorTabId, NotificationType appNotification, 
			String title, String description, String action, Date dateTimeFrom, Date dateTimeTo, boolean isRead){
		this(id,initiatorTabId, appNotification, title, description, action, dateTimeFrom, dateTimeTo);	
		// The read flag is set after the delegating call because this(...) must be the first
		// statement.
		super.read = isRead;
	}
	
	@Override
	public String getContent() {
		return _description;
	}

	@Override
	public Date getFromDate() {
		return _fromDate;
	}

	@Override
	public String getIcon() {
		// An unread notification maps to "notification_new" and a read one to "notification_read".
		return (super.read == false ? "notification_new" : "notification_read");		
	}

	@Override
	public String getTitle() {
		return _title;
	}

	@Override
	public Date getToDate() {
		return _toDate;
	}

	@Override
	public NotificationCategory getType() {		
		return NotificationCategory.APP_NOTIFICATION;	
	}

	/**
	 * NotificationBase's constructor calls readFromParcel, which dispatches to the override below.
	 * The fields here have no initializers, so nothing overwrites the values read from the parcel
	 * once super returns.
	 */
	public AppNotification(Parcel b){
		super(b);
	}
	
	@Override
	protected void readFromParcel(Parcel b) {
		super.readFromParcel(b);
		_initiatorTabId = b.readString();
		// The type travels as the string from getValue, and fromValue turns that string back into
		// a NotificationType.
		_appNotificationType = NotificationType.fromValue(b.readString());
		_title = b.readString();
		_description = b.readString();
		_link = b.readString();
		// Both dates travel as epoch milliseconds, written by getTime in writeToParcel.
		_fromDate = new Date(b.readLong());
		_toDate = new Date(b.readLong());
	}

	@Override
	public void writeToParcel(Parcel b, int a) {
		// This write order must match readFromParcel field for field, or every later value is read
		// into the wrong field.
		super.writeToParcel(b, a);
		b.writeString(_initiatorTabId);
		b.writeString(_appNotificationType.getValue());
		b.writeString(_title);
		b.writeString(_description);
		b.writeString(_link);
		b.writeLong(_fromDate.getTime());
		b.writeLong(_toDate.getTime());
	}
	
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {  
		public AppNotification createFromParcel(Parcel in) {  
			return new AppNotification(in);  
		}  

		public AppNotification[] newArray(int size) {  
			return new AppNotification[size];  
		}  
	};
}
