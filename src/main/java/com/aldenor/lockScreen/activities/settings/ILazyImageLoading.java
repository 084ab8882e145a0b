package com.aldenor.lockScreen.activities.settings;

/**
 * Interface for elements that can be updated and lazy loaded when created
 *
 */

public interface ILazyImageLoading {

	/*
	 * Obtain data that describes image that should be loaded
	 */
	public String getImageUrl(); 
}
