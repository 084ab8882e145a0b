/*
 * Error-type analytics event carrying a message; the exception constructor appends the stack trace
 * after a space, and toString adds the message after '*'.
 */
package com.aldenor.analytics;

import android.util.Log;

public class ErrorEvent extends Event {
	private String message;

	public ErrorEvent(Exception e, String str) {
		this (str);
		this.message = this.message + " " + Log.getStackTraceString(e);
	}

	public ErrorEvent(String str) {
		super(EventType.ERROR_EVENT_ID.getEventId());
		this.message = str;
	}

	@Override
	public String toString() {
		return super.toString() + "*" + message;
	}
}
