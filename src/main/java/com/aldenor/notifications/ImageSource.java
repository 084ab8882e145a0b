package com.aldenor.notifications;

/**
 * Where a user image comes from. The value is what the settings store.
 */
public enum ImageSource {
	LocalSource(0),
	OnlineSource(1);

	private final int value;

	ImageSource(int val) {
		value = val;
	}

	public int getValue() {
		return value;
	}
}
