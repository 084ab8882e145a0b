/*
 * Callback through which another component asks its implementer to refresh its background.
 */
package com.aldenor.lockScreen.activities;

public interface IUpdateBackgroundMainView 
{
	void updateBackground();
}
