package com.aldenor.lockScreen.models;

import com.aldenor.notifications.NotificationCategory;

/**
 * A placeholder entry with a fixed title and an empty icon and content.
 */
public class NoItemFoundNotification extends NotificationBase {
	
	@Override
	public ITooltipDisplayData createTooltipData() {
		return new TooltipDisplayData("No Item Found", null, null);		
	}

	@Override
	public String getIcon() {
		return "";
	}

	@Override
	public String getContent() {
		return "";
	}

	@Override
	public String getTitle() {
		return "No Item Found";			
	}

	@Override
	public NotificationCategory getType() {		
		return NotificationCategory.NO_ITEM_FOUND;
	}
}
