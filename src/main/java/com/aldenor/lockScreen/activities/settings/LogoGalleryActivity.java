/*
 * Shows an online gallery of logos and, when one is picked, downloads it into the image cache. The
 * base picker activity loads its items from the URL that getUrl returns. onItemClick maps the
 * clicked index to its OnlineItem, starts a DownloadLogoTask and logs a ChooseFromGalleryEvent.
 * The task overrides two hooks of DownloadOnlineItemTask: one caches both the normal and the hover
 * image, and the other adds the hover image URL to the result intent.
 */
package com.aldenor.lockScreen.activities.settings;

import android.content.Intent;
import android.view.View;

import com.aldenor.analytics.ChooseFromGalleryEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.data.OnlineItem;
import com.aldenor.utils.resources.ImageLoader;

public class LogoGalleryActivity extends SettingsOnlineSourcePickerActivity {

	@Override 
	protected String getUrl() {
		return DependencyManager.get(ILayoutConfiguration.class).Urls().getLogoGallery();

	}

	@Override
	void onItemClick(final View view, final DisplayElement element, final int index) {
        // index is used as a position in listOfOnlineItems, so it must line up with the order of
        // the displayed elements.
        final OnlineItem onlineItem = listOfOnlineItems.get(index);
        new DownloadLogoTask(this, onlineItem).execute();

        CommandBucket.getInstance().accept(
        		new ChooseFromGalleryEvent(
        				ChooseFromGalleryEvent.KIND_ONE,
        				element.getId(),
        				element.getName(),
        				index));
    }

    class DownloadLogoTask extends DownloadOnlineItemTask
    {
		final LogoGalleryActivity activity;
        public DownloadLogoTask(LogoGalleryActivity activity, final OnlineItem onlineItem) {
            super(activity, onlineItem);
            
			this.activity = activity;
        }
        
        @Override
		protected void appendDataForResult(final Intent result)
        {
			// The result carries the hover image URL under "selectedImageHoverURI" alongside
			// whatever the base task adds.
			result.putExtra("selectedImageHoverURI", onlineItem.resourceHoverURL);
        }
        
        @Override
		protected void downloadOnlineItemResourcesToCache()
        {
			// Each URL gets the same two steps: the loader is configured with the URL's file path,
			// then the URL's thumbnail is requested.
			DependencyManager.get(ImageLoader.class).configure(DependencyManager.get(ImageLoader.class).getFilePath(onlineItem.resourceURL));
			DependencyManager.get(ImageLoader.class).configure(DependencyManager.get(ImageLoader.class).getFilePath(onlineItem.resourceHoverURL));
			DependencyManager.get(ImageLoader.class).getThumbnail(onlineItem.resourceURL);
			DependencyManager.get(ImageLoader.class).getThumbnail(onlineItem.resourceHoverURL);
        }
    }

}
