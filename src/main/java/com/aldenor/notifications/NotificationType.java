package com.aldenor.notifications;

/**
 * The "type" of an app notification in the settings JSON. The only app notification the code
 * handles is one whose link opens in the browser.
 */
public enum NotificationType {
	LINK("link");

	private final String value;

	NotificationType(String val) {
		value = val;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Null for an unknown value.
	 */
	public static NotificationType fromValue(final String val) {
		for (final NotificationType type : values()) {
			if (type.getValue().equals(val)) {
				return type;
			}
		}
		return null;
	}
}
