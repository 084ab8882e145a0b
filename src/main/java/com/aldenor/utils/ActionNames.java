package com.aldenor.utils;

/**
 * Names of the data request actions; DataProvider picks the retriever by these names.
 */
public class ActionNames {

	public static final String loadNotificationsAction = "Action_LoadNotifications";
}
