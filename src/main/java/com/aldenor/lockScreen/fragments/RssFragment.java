/*
 * Shows an RssTab's feed articles in a list, refreshed when the tab reports a tabData change. init
 * renders any existing feed and then subscribes, and Destroy unsubscribes; a row click opens the
 * article in RssArticleDialog and sends a click event through EventFilter.
 */
package com.aldenor.lockScreen.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ListView;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.EventFilter;
import com.aldenor.analytics.RssArticleClickedEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.adapters.RssAdapter;
import com.aldenor.lockScreen.models.IPropertyChangeObserver;
import com.aldenor.lockScreen.models.IAldenorModel;
import com.aldenor.lockScreen.models.RssArticle;
import com.aldenor.lockScreen.models.RssFeed;
import com.aldenor.lockScreen.models.RssTab;
import com.aldenor.lockScreen.ui.RssArticleDialog;
import com.aldenor.utils.ContextManager;

import java.util.ArrayList;

public final class RssFragment extends AldenorListFragment implements IPropertyChangeObserver {

    private static final int DUMMY_NUMBER = 12312;
    private RssAdapter rssAdapter;
    private RssTab rssTab;

    public RssFragment(RssTab rssTab) {
        this.rssTab = rssTab;
        AldenorLog.logDebug("SYSOUT", "in RssFragment.RssFragment()");
    }

    private void addAllforApisBelow11(RssFeed rssFeed) {
        ArrayList<RssArticle> articles = rssFeed.getArticles();

        for (int i = 0; i < articles.size(); ++i)
            rssAdapter.add(articles.get(i));
    }

    private void onRssFeedUpdate() {
        RssFeed rssFeed = (RssFeed) rssTab.getTabData();
        // A missing feed becomes an empty RssFeed, so the adapter is still created and the list
        // shows no rows.
        if (rssFeed == null)
            rssFeed = new RssFeed();

        if (getListAdapter() == null) {
            // The adapter is built with the context from ContextManager and the feed's isRtl flag.
            rssAdapter = new RssAdapter(ContextManager.getInstance().getContext(), DUMMY_NUMBER, rssFeed.getArticles(), rssFeed.isRtl);
            setListAdapter(rssAdapter);
        } else if (rssAdapter != null) {
            rssAdapter.clear();
            // Both branches follow a clear, so the list holds only the new feed's articles: addAll
            // on API 11 and later, one-by-one adds on older versions.
            if (Build.VERSION.SDK_INT >= 11)
                rssAdapter.addAll(rssFeed.getArticles());
            else
                addAllforApisBelow11(rssFeed);
            rssAdapter.notifyDataSetChanged();
            ListView listView = getListView();
            if (listView != null) {
                // smoothScrollByOffset exists from API 11, so older versions skip it.
                if (Build.VERSION.SDK_INT >= 11)
                    listView.smoothScrollByOffset(0);
            }
        }
    }

    @Override
    public void Destroy() {
        rssTab.unsubscribeToPropertyChanged(this);
    }

    @Override
    public void init() {
        if (rssTab.getTabData() != null)
            onRssFeedUpdate();

        rssTab.subscribeToPropertyChanged(this);
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();

        // setOverscrollFooter is available from API 9 only.
        if (Build.VERSION.SDK_INT >= 9) {
            getListView().setOverscrollFooter(null);
        }

        removeProgressBar();

        getListView().setCacheColorHint(0);

        getListView().setDivider(new ColorDrawable(Color.WHITE));
        getListView().setDividerHeight(1);
        getListView().setBackgroundColor(Color.parseColor("#55000000"));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Reads the article straight from the tab's current feed, so position must match the
        // adapter's order and the tab data must be non-null when a row is clicked.
        RssArticle article = ((RssFeed) rssTab.getTabData()).getArticles().get(position);

        new RssArticleDialog(getActivity(), article, position).show();
        // The event carries the tab id and title, the row position and the article link.
        DependencyManager.get(EventFilter.class).accept(new RssArticleClickedEvent(rssTab.getId(), rssTab.getTitle(), position, article.link));
    }

    @Override
    public void onPropertyChanged(String field, IAldenorModel target) {
        if (field.equals("tabData"))
            onRssFeedUpdate();
    }

    @Override
    public String toString() {
        // Class name plus hash code, so log lines can tell instances apart.
        return RssFragment.class.getName() + ":" + hashCode();
    }

}
