/*
 * Displays one notification as a row, filling the icon, title, content and a two-part timestamp
 * from a NotificationBase. The constructor reads the date format from ImageLoader before calling
 * setDataContext, because setTimestamp needs that format. setDataContext can be called again later
 * to rebind the same row to another notification.
 */
package com.aldenor.lockScreen.views;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.layouts.NotificationItemLayout;
import com.aldenor.lockScreen.models.NotificationBase;
import com.aldenor.utils.TextDirectionHelper;
import com.aldenor.utils.resources.ImageLoader;

import java.util.Date;

public class NotificationItemView extends RelativeLayout {
	private NotificationBase dataContext;

	private final NotificationItemLayout layout;
	private String dateFormat;

	public NotificationItemView(Context context, NotificationBase dataContext) {
		super(context);

		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		dateFormat = imageLoader.getString("date_with_hour", "hh:mm a\ndd MMM");

		layout = new NotificationItemLayout(context);
		this.addView(layout.createView());

		// This must come after dateFormat and layout are set, because setDataContext reads both
		// through setTimestamp and the other setters.
		setDataContext(dataContext);
	}

	public NotificationBase getDataContext() {
		return dataContext;
	}

	public void setDataContext(NotificationBase value) {
		dataContext = value;
		// The value is dereferenced at once, so a null notification throws here.
		setTimestamp(dataContext.createdTime);
		setIcon(dataContext.getIcon());
		setTitle(dataContext.getTitle());
		setDescription(dataContext.getContent());
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// Each move event shifts the row root 10 pixels to the right, adding to its
				// current X. The method consumes every event it is given.
				layout.getRoot().setX(layout.getRoot().getX() + 10);
				break;
		}
		return true;
	}

	public void setIcon(String side) {

		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		imageLoader.loadInto(side, layout.getTypeImage());

	}

	public void setTitle(String value) {
		layout.getTitleText().setText(value);
		// Gravity is chosen from the text itself, so each title follows its own text direction.
		TextDirectionHelper.applyGravity(layout.getTitleText(), value);
	}

	public void setDescription(String value) {
		layout.getContentText().setText(value);
		TextDirectionHelper.applyGravity(layout.getContentText(), value);
	}

	public void setTimestamp(Date createdTime) {
		String timestampText = DateFormat.format(dateFormat, createdTime).toString();

		// The formatted text must contain a newline, or indexOf returns -1 and substring throws.
		// With the default "hh:mm a\ndd MMM", "09:30 AM\n05 Mar" puts "09:30 AM" into the date
		// text and "05 Mar" into the time text.
		layout.getDateText().setText(timestampText.substring(0, timestampText.indexOf("\n")));
		layout.getTimeText().setText(timestampText.substring(timestampText.indexOf("\n") + 1));
	}
}
