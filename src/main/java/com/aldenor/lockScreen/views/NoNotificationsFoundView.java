/*
 * Shows a single notification-item layout whose only visible content is the "no items" text, read
 * from ImageLoader with "No Items Found" as the fallback.
 */
package com.aldenor.lockScreen.views;

import android.content.Context;
import android.widget.RelativeLayout;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.layouts.NotificationItemLayout;
import com.aldenor.utils.resources.ImageLoader;

public class NoNotificationsFoundView extends RelativeLayout {

	private final NotificationItemLayout layout;

	public NoNotificationsFoundView(Context context) {
		super(context);

		layout = new NotificationItemLayout(context);
		this.addView(layout.createView());

		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		String text = imageLoader.getString("noItemsFound", "No Items Found");

		// The no-items text is made visible here, so this view does not depend on that text's
		// starting visibility in the layout.
		layout.getNoItemsText().setVisibility(VISIBLE);
		layout.getNoItemsText().setText(text);
	}
}
