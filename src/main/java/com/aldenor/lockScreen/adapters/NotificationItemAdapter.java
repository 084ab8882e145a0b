/*
 * Binds one notification to a row view, reusing the recycled view when it is an item row.
 */
package com.aldenor.lockScreen.adapters;

import android.content.Context;
import android.view.View;

import com.aldenor.lockScreen.models.NotificationBase;
import com.aldenor.lockScreen.views.NoNotificationsFoundView;
import com.aldenor.lockScreen.views.NotificationItemView;

public class NotificationItemAdapter {
	public View getView(Context context, View convertView,
			NotificationBase notificationItem) {
		// A placeholder view cannot be rebound, so it is replaced. Any other non-null view is cast
		// to NotificationItemView, and a different type throws ClassCastException.
		if (convertView == null || convertView instanceof NoNotificationsFoundView){
			convertView = new NotificationItemView(context, notificationItem);
		}
		else
		{
			NotificationItemView view = (NotificationItemView)convertView;
			view.setDataContext(notificationItem);
		}


		return convertView;
	}
}
