package com.aldenor.utils.notifications;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.lockScreen.models.MissedCallNotification;
import com.aldenor.lockScreen.models.NotificationBase;
import com.aldenor.lockScreen.service.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads missed calls from the call log. Needs READ_CALL_LOG (READ_CONTACTS up to API 15).
 */
public class MissedCallReader {

	private static final String[] PROJECTION = {
			CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE };

	/**
	 * Missed calls made at or after since, newest first. Each becomes a MissedCallNotification
	 * whose id is the call log id, named as the call log has cached it. A call without a number
	 * gets the unknown-number code.
	 */
	public List<NotificationBase> getMissedCalls(Date since) {
		Context context = DependencyManager.get(ContextProvider.class).getContext();

		List<NotificationBase> result = new ArrayList<NotificationBase>();
		Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, PROJECTION,
				CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.DATE + " >= ?",
				new String[] { String.valueOf(CallLog.Calls.MISSED_TYPE), String.valueOf(since.getTime()) },
				CallLog.Calls.DATE + " DESC");
		if (cursor == null)
			return result;
		try {
			while (cursor.moveToNext()) {
				String number = cursor.getString(1);
				if (number == null || number.length() == 0)
					number = Constants.UNKOWN_CODE;
				result.add(new MissedCallNotification(cursor.getString(0), number, cursor.getString(2),
						new Date(cursor.getLong(3)), null));
			}
		} finally {
			cursor.close();
		}
		return result;
	}
}
