/*
 * List adapter for notifications. A row of category NO_ITEM_FOUND gets a new placeholder view.
 * Every other row is delegated to NotificationItemAdapter, which rebinds or replaces the recycled
 * view.
 */
package com.aldenor.lockScreen.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.aldenor.lockScreen.models.NotificationBase;
import com.aldenor.lockScreen.views.NoNotificationsFoundView;
import com.aldenor.notifications.NotificationCategory;

import java.util.List;

public class NotificationListAdapter extends ArrayAdapter {

	private List mItems;

	public NotificationListAdapter(Context context, int textViewResourceId,
			List items) {
		super(context, textViewResourceId, items);

		mItems = items;

	}

	public int getCount() {
		// The count comes from mItems, the same list object handed to the superclass.
		return mItems.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		NotificationBase notification = (NotificationBase) mItems.get(position);
		// The placeholder is created anew on every call, and the recycled view is dropped for that
		// row.
		if(notification.getType() == NotificationCategory.NO_ITEM_FOUND)
			view = new NoNotificationsFoundView(getContext());
		else
			view = new NotificationItemAdapter().getView(getContext(), convertView, notification);
		
		return view;

	}

}
