package com.aldenor.utils.notifications;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.lockScreen.configuration.ApplicationPermissions;
import com.aldenor.lockScreen.models.NotificationBase;
import com.aldenor.lockScreen.models.SMSNotification;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads the unread messages of the SMS inbox. Needs READ_SMS; sender names are looked up in the
 * contacts only with READ_CONTACTS.
 */
public class SmsReader implements NotificationSource {

	private static final Uri SMS_INBOX_URI = Uri.parse("content://sms/inbox");

	private static final String[] PROJECTION = { "_id", "thread_id", "address", "date", "body" };

	/**
	 * Newest first. Each message becomes an unread SMSNotification whose id is the message id.
	 */
	public List<NotificationBase> getUnreadSms() {
		Context context = DependencyManager.get(ContextProvider.class).getContext();
		ContentResolver resolver = context.getContentResolver();
		boolean canReadContacts = ApplicationPermissions.getInstance(context).haveReadContacts();

		List<NotificationBase> result = new ArrayList<NotificationBase>();
		Cursor cursor = resolver.query(SMS_INBOX_URI, PROJECTION, "read = ?", new String[] { "0" }, "date DESC");
		if (cursor == null)
			return result;
		try {
			while (cursor.moveToNext()) {
				String number = cursor.getString(2);
				String contactName = canReadContacts ? findContactName(resolver, number) : null;
				result.add(new SMSNotification(cursor.getLong(0), cursor.getLong(1), number, contactName,
						new Date(cursor.getLong(3)), cursor.getString(4)));
			}
		} finally {
			cursor.close();
		}
		return result;
	}

	/**
	 * Null when the number is empty or belongs to no contact.
	 */
	private String findContactName(ContentResolver resolver, String number) {
		if (number == null || number.length() == 0)
			return null;
		Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		Cursor cursor = resolver.query(lookupUri, new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
		if (cursor == null)
			return null;
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
