/*
 * Contract for objects that can be asked to refresh themselves.
 */
package com.aldenor.utils.resources;

public interface Refreshable {

	void refresh();
}
