/*
 * Analytics event for a clicked HTML component that stores its name, type and value, and logs a
 * debug line when it is built.
 */
package com.aldenor.analytics;

import com.aldenor.AldenorLog;

public class HtmlComponentClickedEvent extends Event {
	private String componentName;
	private String componentType;
	private String componentValue;
	
	public HtmlComponentClickedEvent(String componentName, String componentType, String componentValue) {
		super(EventType.HTML_COMPONENT_CLICKED_EVENT_ID.getEventId());
		this.componentName = componentName;
		this.componentType = componentType;
		this.componentValue = componentValue;
		AldenorLog.logDebug("HtmlComponentClickedCmd event created");
	}

	@Override
	public String toString() {
		// Appends name, type and value after the base string, each preceded by '*'; a null field
		// prints as "null".
		return super.toString() + "*" + componentName + "*" + componentType + "*" + componentValue;
	}
}
