package com.aldenor.notifications;

/**
 * What a sliding-tab icon does when the handle is dragged onto it.
 */
public enum ShortcutAction {
	UNLOCK;

	/**
	 * Matches a constant name, ignoring case; null for null or an unknown name.
	 */
	public static ShortcutAction fromString(String name) {
		if (name != null) {
			for (final ShortcutAction action : values()) {
				if (action.name().equalsIgnoreCase(name.trim())) {
					return action;
				}
			}
		}
		return null;
	}
}
