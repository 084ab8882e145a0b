/*
 * Lets gallery source types report which ImageSource kind they stand for.
 */
package com.aldenor.lockScreen.models.imageSources;

import com.aldenor.notifications.ImageSource;

public interface IImageSource
{
	public ImageSource getSourceType();
}
