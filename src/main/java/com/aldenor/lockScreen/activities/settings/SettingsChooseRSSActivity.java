/*
 * Downloads the RSS gallery JSON from the configured URL, parses its items into tabs, removes
 * those the app already shows, and lists the rest. The tabs field and the returned elements stay
 * index-aligned, so onItemClick can return the tab at the clicked position. Download and parse
 * errors propagate out of fillList as IOException or JSONException.
 */
package com.aldenor.lockScreen.activities.settings;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ToggleButton;

import com.aldenor.StringUtils;
import com.aldenor.analytics.ChooseFromGalleryEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.core.DependencyManager;
import com.aldenor.json.JsonLoader;
import com.aldenor.lockScreen.configuration.JSONParser.RSSFromGalleryJSONParser;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.RssTab;
import com.aldenor.lockScreen.models.Tab;
import com.aldenor.utils.resources.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * {@link SettingsChooseRSSActivity} represents the RSS selection screen.
 * - The list is built from the RSS gallery; feeds already shown are left out.
 * - Feeds with an icon are shown as {@link LazyLoadingDisplayElement}.
 * - Selecting a feed returns its tab.
 */
@SuppressWarnings("unchecked")
public class SettingsChooseRSSActivity extends AbstractSettingsChooseItemActivity {

    final static String tag = "SettingsChooseRSSActivity";
    private List tabs;

    public SettingsChooseRSSActivity() {
        // Set in the constructor, so it is true before any lifecycle method runs.
        super.isPickerActivity = true;
    }

    @Override
    List fillList() throws IOException, JSONException {

        String downloadedFile = DependencyManager.get(JsonLoader.class)
                .loadJson(DependencyManager.get(ILayoutConfiguration.class).Urls().getRssGalleryUrl());

        // Expects a top-level object with a "gallery" object holding an "item" array. A missing
        // key throws JSONException out of fillList.
        JSONObject gallery = new JSONObject(new JSONTokener(downloadedFile)).getJSONObject("gallery");

        // Kept in a field because onItemClick looks tabs up by list position after filtering.
        this.tabs = RSSFromGalleryJSONParser.parse(gallery.getJSONArray("item"));
        // drop feeds that are already shown
        ListIterator<Tab> iter = tabs.listIterator();
        // Removing through the iterator lets shown feeds be dropped during the loop without a
        // ConcurrentModificationException.
        while (iter.hasNext()) {
            Tab currentTab = iter.next();
            if (LockScreenApp.getInstance().checkIfRssTabShown(currentTab))
                iter.remove();
        }

        List elements = new ArrayList();
        // One element per remaining tab, in the same order, so list position i maps to
        // tabs.get(i).
        for (RssTab tab : (List<RssTab>) tabs) {
            // A feed without an icon uses the bundled RSS drawable. Otherwise the icon string is
            // handed to a LazyLoadingDisplayElement.
            if (StringUtils.isEmpty(tab.mIcon)) {
                elements.add(new DisplayElement(this, tab.getId(), tab.getTitle(), DependencyManager.get(ImageLoader.class).loadDrawable(LockScreenApp.getInstance(), "ic_list_rss")));
            } else {
                elements.add(new LazyLoadingDisplayElement(this, tab.getId(), tab.getTitle(), tab.mIcon));
            }
        }
        return elements;
    }

    @Override
    String getHeaderTitle() {
        return DependencyManager.get(ImageLoader.class).getString("selectRssFeed", "Select RSS Feed:");
    }

    @Override
    protected boolean isShowButton() {
        return false;
    }

    @Override
    protected boolean isShowLeftIcon() {
        return true;
    }

    @Override
    void onButtonClick(View button, DisplayElement element, DisplayElement selected) {
    }

    @Override
    void onItemClick(View clickedView, DisplayElement selectedElement, int position) {
        CommandBucket.getInstance().accept(new ChooseFromGalleryEvent(ChooseFromGalleryEvent.KIND_FOUR, selectedElement.getId(), selectedElement.getName(), position));

        Intent intent = new Intent();
        // Depends on the index alignment set up in fillList. The tab is cast to Parcelable so it
        // can travel in the result intent.
        intent.putExtra("selectedTab", (Parcelable) this.tabs.get(position));
        setResult(RESULT_OK, intent);

        finish();
    }

    @Override
    void onLeftIconClick(View v, DisplayElement item, int position, ToggleButton btnLock) {

    }

}
