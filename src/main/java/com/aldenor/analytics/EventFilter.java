/*
 * Contract for named, described filters that accept or reject events and can be refreshed.
 */
package com.aldenor.analytics;

public interface EventFilter {

	boolean accept(Event event);
	
	String getName();
	
	String getDescription();
	
	void refresh();
}
