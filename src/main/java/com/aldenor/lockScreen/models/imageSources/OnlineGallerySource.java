/*
 * Online gallery image source that keeps the URL given at construction and reports its kind as
 * OnlineSource; the URL is stored as given, null included.
 */
package com.aldenor.lockScreen.models.imageSources;

import com.aldenor.notifications.ImageSource;

public class OnlineGallerySource implements IImageSource
{
	private String url;
	
	public OnlineGallerySource(String url)
	{
		this.url = url;
	}
	
	@Override
	public ImageSource getSourceType()
	{
		return ImageSource.OnlineSource;
	}

	public String getUrl()
	{
		return this.url;
	}
}
