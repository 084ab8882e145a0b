/*
 * JSON-parameter-mismatch event whose toString returns only the message, leaving out the base
 * string.
 */
package com.aldenor.analytics;

public class JsonMismatchEvent extends Event {
	private String message;
	public JsonMismatchEvent(String message) {
		super(EventType.JSON_PARAMETER_MISMATCH.getEventId());
		this.message=message;
		
	}

	@Override
	public String toString() {
			return this.message;
			
	}
}
