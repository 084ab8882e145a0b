/*
 * Picks a lock screen background from an online gallery. The base picker loads its list from the
 * URL this class returns, taken from the layout configuration. Tapping a row starts
 * DownloadBackgroundTask for the matching OnlineItem and records a ChooseFromGalleryEvent. The
 * task's cache step asks ImageLoader for the item's file path and thumbnail.
 */
package com.aldenor.lockScreen.activities.settings;

import android.view.View;

import com.aldenor.analytics.ChooseFromGalleryEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.data.OnlineItem;
import com.aldenor.utils.resources.ImageLoader;

public class BackgroundGalleryActivity extends SettingsOnlineSourcePickerActivity {

    @Override
    protected String getUrl() {
        return DependencyManager.get(ILayoutConfiguration.class).Urls().getBackgroundGallery();
    }

    /**
     * On Source Item Click
     * download the selected background
     */
    @Override
    void onItemClick(View v, AbstractSettingsChooseItemActivity.DisplayElement elem, int pos) {
        // request commit
        OnlineItem onlineItem = (OnlineItem) listOfOnlineItems.get(pos);

        // pos indexes listOfOnlineItems, so that list must be in the same order as the displayed
        // rows and hold OnlineItem objects.
        DownloadBackgroundTask task = new DownloadBackgroundTask(this, onlineItem);

        task.execute();

        // The event is sent as soon as the task starts, so it records the choice, not a finished
        // download.
        CommandBucket.getInstance().accept(
                new ChooseFromGalleryEvent(ChooseFromGalleryEvent.KIND_TWO, elem.getId(), elem.getName(), pos));
    }

    /**
     * Download Online Item Task
     * download the background resources to the cache
     */
    class DownloadBackgroundTask extends DownloadOnlineItemTask {

        public DownloadBackgroundTask(BackgroundGalleryActivity ctx, OnlineItem item) {
            super(ctx, item);
        }

        @Override
        protected void downloadOnlineItemResourcesToCache() {
            // The file path for resourceURL is passed to configure, then the thumbnail for the
            // same URL is requested.
            ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
            // source thumbnail
            imageLoader.configure(imageLoader.getFilePath(onlineItem.resourceURL));

            // required thumbnail
            imageLoader.getThumbnail(onlineItem.resourceURL);
        }

    }

}
