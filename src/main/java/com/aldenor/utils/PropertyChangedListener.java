/*
 * Callback told of a named change, with its sender and its arguments.
 */
package com.aldenor.utils;

public interface PropertyChangedListener {

	void propertyChanged(String event, Object sender, Object args);

}
