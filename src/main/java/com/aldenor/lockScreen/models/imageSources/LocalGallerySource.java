/*
 * Image source for the local gallery; it carries no data beyond its LocalSource kind.
 */
package com.aldenor.lockScreen.models.imageSources;

import com.aldenor.notifications.ImageSource;

public class LocalGallerySource implements IImageSource
{
	@Override
	public ImageSource getSourceType()
	{
		return ImageSource.LocalSource; 
	}
}
