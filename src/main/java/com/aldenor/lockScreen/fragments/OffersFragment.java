/*
 * Shows an OfferWallTab's RecommendationsGrid in a list and refreshes it whenever the tab reports
 * a tabData change. init draws any data already present and then subscribes, Destroy unsubscribes,
 * and onLayoutReady only styles the ListView.
 */
package com.aldenor.lockScreen.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.widget.ListView;

import com.aldenor.lockScreen.adapters.RecommendationsAdapter;
import com.aldenor.lockScreen.models.IPropertyChangeObserver;
import com.aldenor.lockScreen.models.IAldenorModel;
import com.aldenor.lockScreen.models.OfferWallTab;
import com.aldenor.lockScreen.models.RecommendationsGrid;

public class OffersFragment extends AldenorListFragment implements IPropertyChangeObserver {
    private static final int DUMMY_NUMBER = 12313;
    private OfferWallTab offerWallTab;
    private RecommendationsAdapter recommendationsAdapter;

    public OffersFragment(OfferWallTab offerWallTab) {
        super();
        this.offerWallTab = offerWallTab;
    }

    private void addAllForAPIsBelow11(RecommendationsGrid recommendationsGrid) {
        for (int i = 0; i < recommendationsGrid.size(); ++i) {
            recommendationsAdapter.add(recommendationsGrid.get(i));
        }
    }

    @Override
    public void Destroy() {
        offerWallTab.unsubscribeToPropertyChanged(this);
    }

    @Override
    public void init() {
        // Drawing before subscribing covers data that arrived before this fragment existed.
        if(offerWallTab.getTabData() != null)
            onRecommendationsUpdate();

        offerWallTab.subscribeToPropertyChanged(this);
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        ListView listView = getListView();
        listView.setSelector(new ColorDrawable(0x00000000));   // Changes the selector to transparent
        listView.setDivider(null);
        // A zero cache color hint keeps the list from drawing an opaque background while
        // scrolling.
        listView.setCacheColorHint(0x0000000);
        if(Build.VERSION.SDK_INT >= 11) {
            listView.smoothScrollByOffset(0);
        }
    }

    @Override
    public void onPropertyChanged(String field, IAldenorModel target) {
        if (field.equals("tabData"))
            onRecommendationsUpdate();
    }

    /**
     * Casts the tab data to RecommendationsGrid; with no adapter yet and an attached activity it
     * builds one over the grid, otherwise it clears the existing adapter and refills it. A null
     * grid does nothing, and the progress bar is removed once a grid exists, even when no adapter
     * could be built.
     */
    public void onRecommendationsUpdate() {
        RecommendationsGrid grid = (RecommendationsGrid) offerWallTab.getTabData();

        if (grid != null) {
            if (getListAdapter() == null && getActivity() != null) {
                recommendationsAdapter = new RecommendationsAdapter(getActivity(), DUMMY_NUMBER, grid);
                setListAdapter(recommendationsAdapter);
            } else if (recommendationsAdapter != null) {
                recommendationsAdapter.clear();
                // addAll is used only on API 11 and later; older versions go through the
                // one-item-at-a-time loop.
                if (Build.VERSION.SDK_INT >= 11)
                    recommendationsAdapter.addAll(grid);
                else
                    addAllForAPIsBelow11(grid);
                recommendationsAdapter.notifyDataSetChanged();
            }

            removeProgressBar();
        }
    }

}
