/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.aldenor.analytics;

public interface EventMarker {
	
}
