package com.aldenor.utils;

import java.util.List;
import java.util.Map;

/**
 * Gives access to stored properties, items and the notifications list.
 */
public interface NotificationStore {	
	
	Map getProperties();

	List getItems();

	NotificationsList getNotifications();
	
}
