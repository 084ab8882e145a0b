package com.aldenor.notifications;

/**
 * How the screen is unlocked. The value is what the preferences store.
 */
public enum LockStyle {
	Slider(0),
	Pattern(1);

	private final int value;

	LockStyle(int val) {
		value = val;
	}

	public int getValue() {
		return value;
	}

	public static LockStyle fromValue(final int val) {
		for (final LockStyle style : values()) {
			if (style.getValue() == val) {
				return style;
			}
		}
		return null;
	}
}
