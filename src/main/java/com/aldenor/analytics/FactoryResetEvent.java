/*
 * Factory-reset analytics event with no payload; toString uses only the base form.
 */
package com.aldenor.analytics;

public class FactoryResetEvent extends Event {
	public FactoryResetEvent() {
		super(EventType.FACTORY_RESET_EVENT_ID.getEventId());
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
