package com.aldenor.utils;

import java.util.Collections;
import java.util.List;

public class NotificationSorter {
	private List items;

	public NotificationSorter(List items) {
		this.items = items;
	}

	public void sort() {
		Collections.sort(items,new NotificationTimeComparator(this));
	}
}
