package com.aldenor.lockScreen.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.aldenor.AldenorLog;
import com.aldenor.lockScreen.layouts.OffersFragmentBannerItemLayout;
import com.aldenor.lockScreen.layouts.OffersFragmentBigImgItemLayout;
import com.aldenor.lockScreen.layouts.OffersFragmentGetItNowItemLayout;
import com.aldenor.lockScreen.layouts.OffersFragmentItemBaseLayout;
import com.aldenor.lockScreen.layouts.OffersFragmentItemLayout;
import com.aldenor.lockScreen.layouts.OffersFragmentMultipleItemsLineLayout;
import com.aldenor.lockScreen.models.Recommendation;
import com.aldenor.lockScreen.models.RecommendationsGrid;

import java.util.ArrayList;

/**
 * Each grid row is a list of recommendations. A one-item row gets a layout chosen by its display
 * code; a longer row gets the multiple-items layout.
 */
public class RecommendationsAdapter extends ArrayAdapter {
	private RecommendationsGrid recommendationsGrid;

	public RecommendationsAdapter(Context context, int textViewResourceId,
			RecommendationsGrid recommendationsGrid) {
		super(context, textViewResourceId, recommendationsGrid);
		this.recommendationsGrid = recommendationsGrid;
	}

	private OffersFragmentItemBaseLayout createSingleRecommendationLineLayout(
			Context context, Recommendation recommendation) {
		OffersFragmentItemBaseLayout ret;
		// Codes 2, 1 and 4 have dedicated layouts; every other code, including 3 and 5, falls
		// through to the last layout.
		if (recommendation.getDisplayLayoutCode() == 2) {
			ret = new OffersFragmentBannerItemLayout(context, recommendation);
		} else if (recommendation.getDisplayLayoutCode() == 1) {
			ret = new OffersFragmentItemLayout(context, recommendation);
		} else if (recommendation.getDisplayLayoutCode() == 4) {
			ret = new OffersFragmentBigImgItemLayout(context, recommendation);
		} else {
			ret = new OffersFragmentGetItNowItemLayout(context, recommendation);
		}
		return ret;
	}

	private void refreshRecommendationRow(int position,
			OffersFragmentItemBaseLayout offersFragmentItemBaseLayout) {
		ArrayList<Recommendation> recommendationLine = recommendationsGrid
				.get(position);

		// if this is a single notification in a line, we need to set the
		// notification in the data context, because that's what this layout
		// depends on..
		//for multiple notifications we use the recommendations list to set the data context
		if (recommendationLine.size() == 1) {
			offersFragmentItemBaseLayout
					.setRecommendation(recommendationLine.get(0));
		} else {
			offersFragmentItemBaseLayout.setRecommendations(recommendationLine);
		}
		offersFragmentItemBaseLayout.refresh();
	}

	@Override
	public int getCount() {
		return recommendationsGrid.size();
	}

	/**
	 * This is used to indicate that the return number should be used as the
	 * view type when the getView() is called
	 */
	@Override
	public int getItemViewType(int position) {
		int ret;
		ArrayList<Recommendation> recommendationsLine = recommendationsGrid
				.get(position);
		// Codes 1..5 map to types 0..4, any other code maps to 4 and longer rows map to 5. Every returned value must
		// stay below getViewTypeCount().
		if (recommendationsLine.size() == 1) {
			Recommendation recommendation = recommendationsLine.get(0);
			AldenorLog.logVerbose("getItemViewType return : "
					+ (recommendation.getDisplayLayoutCode() - 1));

			// the "-1" is because the display layout numbers start at 1, while the getItemViewTypes start at 0
			if (recommendation.getDisplayLayoutCode() <= 5
					&& recommendation.getDisplayLayoutCode() >= 1)
				ret = recommendation.getDisplayLayoutCode() - 1;
			else
				ret = 4;
		} else {
			ret = 5;
			AldenorLog.logVerbose("getItemViewType return : " + ret);
		}
		return ret;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = getContext();
		OffersFragmentItemBaseLayout offersFragmentItemBaseLayout;
		//if we need to refresh, we will do that now, only if there is an existing convertView
		boolean doRefreshInstead = false;
		// A new view is bound to its data when it is built, so it is not refreshed. It is tagged
		// with its layout so a recycled copy can find that layout again.
		if (convertView == null) {
			ArrayList<Recommendation> recommendationsLine = recommendationsGrid
					.get(position);
			if (recommendationsLine.size() == 1) {

				offersFragmentItemBaseLayout = createSingleRecommendationLineLayout(
						context, recommendationsLine.get(0));

			} else {
				offersFragmentItemBaseLayout = new OffersFragmentMultipleItemsLineLayout(
						context, recommendationsLine);
			}
			offersFragmentItemBaseLayout.createLayout();
			convertView = offersFragmentItemBaseLayout.getView();
			convertView.setTag(offersFragmentItemBaseLayout);
		} else {
			// A recycled view still holds another row's data and must be rebound to this position.
			doRefreshInstead = true;
			offersFragmentItemBaseLayout = (OffersFragmentItemBaseLayout) convertView
					.getTag();
		}

		if (doRefreshInstead)
			refreshRecommendationRow(position, offersFragmentItemBaseLayout);
		return convertView;
	}

	/**
	 * This is the total number of view types possible, each entity type is a
	 * layout in this adapter.
	 */
	@Override
	public int getViewTypeCount() {
		// This must be greater than every value getItemViewType returns, or ListView recycling
		// indexes out of bounds.
		int ret = 6;
		return ret;
	}

}
