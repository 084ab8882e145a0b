/*
 * Lays out one horizontal row of offer cards, one per Recommendation in the list given to the
 * constructor, inside a transparent RelativeLayout. createLayout sizes the root, allocates items,
 * and then handles each index in turn. It picks a card class from the entry's display layout code,
 * builds the card at an equal share of the device width, and chains it to the right of the
 * previous card. refresh later pushes each row entry back into its card and redraws it, using the
 * items array that createLayout filled.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.aldenor.lockScreen.models.Recommendation;
import com.aldenor.lockScreen.service.Constants;
import com.aldenor.utils.Dimens;

import java.util.ArrayList;

public class OffersFragmentMultipleItemsLineLayout extends OffersFragmentItemBaseLayout {
	/**
	 * Each card's root id is 1010 plus index*30, and the same index*30 is the offset each card
	 * adds to its child ids. For the mini card at index 1 the children get 1041–1047, clear of
	 * that card's root id 1040.
	 */
	private static final int				ITEM_RL	= 1010;
	private static final int				OFFSET	= 30;

	private OffersFragmentItemBaseLayout[]	items;
	/**
	 * Holds the entry currently being built so createRecommendationLayoutForItem can read it.
	 * After createLayout it holds the last entry of the row.
	 */
	private Recommendation					recommendation;

	/**
	 * Sets context and row directly rather than handing one recommendation to the base;
	 * mRecommendation is only set through setRecommendation.
	 */
	public OffersFragmentMultipleItemsLineLayout(Context context, ArrayList recommendationRow) {
		this.context = context;
		this.recommendationRow = recommendationRow;
	}

	private void createLayoutsForAllRecommendationInRow() {
		// Integer division: 1080 px across 4 entries gives 270 px per card, and any remainder
		// stays unused. The row must be non-empty, since its size is the divisor.
		int layoutWidth = Constants.getDeviceWidth() / recommendationRow.size();
		int xOffset;
		for (int index = 0; index < recommendationRow.size(); index++) {
			xOffset = index * OFFSET;

			// The list is a raw ArrayList, so each entry is cast; an element that is not a
			// Recommendation throws ClassCastException.
			recommendation = (Recommendation) recommendationRow.get(index);
			OffersFragmentItemBaseLayout itemLayout = createRecommendationLayoutForItem(layoutWidth, xOffset);
			items[index] = itemLayout;
			setItemLayoutInRow(index, xOffset, layoutWidth);
		}
	}

	private OffersFragmentItemBaseLayout createRecommendationLayoutForItem(int layoutWidth, int xOffset) {
		OffersFragmentItemBaseLayout itemLayout = null;

		// Codes: 2 is banner, 1 is the standard item, 3 is mini and 4 is big image. Any other
		// value, including 0, falls through to the get-it-now layout. Every branch builds its view
		// at once with the shared offset and width.
		if (recommendation.getDisplayLayoutCode() == 2) {
			itemLayout = new OffersFragmentBannerItemLayout(context, recommendation);
			((OffersFragmentBannerItemLayout) itemLayout).createLayout(xOffset, layoutWidth);

		} else if (recommendation.getDisplayLayoutCode() == 1) {
			itemLayout = (new OffersFragmentItemLayout(context, recommendation));
			int iconSize = 65;
			int textWidth = 15;
			((OffersFragmentItemLayout) itemLayout).createLayout(xOffset, layoutWidth, textWidth, iconSize, iconSize);

		} else if (recommendation.getDisplayLayoutCode() == 3) {
			itemLayout = new OffersFragmentMiniItemLayout(context, recommendation);
			((OffersFragmentMiniItemLayout) itemLayout).createLayout(xOffset, layoutWidth);

		} else if (recommendation.getDisplayLayoutCode() == 4) {
			itemLayout = new OffersFragmentBigImgItemLayout(context, recommendation);
			((OffersFragmentBigImgItemLayout) itemLayout).createLayout(xOffset, layoutWidth);
		}

		else {
			int textWidth;
			int iconSize;
			itemLayout = (new OffersFragmentGetItNowItemLayout(context, recommendation));
			iconSize = 65;
			textWidth = 15;
			((OffersFragmentGetItNowItemLayout) itemLayout).createLayout(xOffset, layoutWidth, textWidth, iconSize, iconSize);
		}

		return itemLayout;
	}

	private void setItemLayoutInRow(int index, int xOffset, int layoutWidth) {
		View view = items[index].getView();
		// The card root's id is overwritten so the next card's RIGHT_OF rule can refer to it.
		view.setId(ITEM_RL + xOffset);
		RelativeLayout.LayoutParams itemLP = new RelativeLayout.LayoutParams(layoutWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
		itemLP.setMargins(Dimens.toWidthPx(2), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(2), Dimens.toVisibleHeightPx(0));
		// The first card anchors to the parent's left edge and each later card sits right of the
		// previous one, which is why cards are added in index order.
		if (index > 0) {
			itemLP.addRule(RelativeLayout.RIGHT_OF, (items[index - 1].getView().getId()));
		} else {
			itemLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}

		// The outer view repeats the background colour and alpha of the card's own recommendation.
		view.setBackgroundColor(items[index].mRecommendation.getBackgroundColor());
		if (android.os.Build.VERSION.SDK_INT >= 11)
			view.setAlpha((float) items[index].mRecommendation.getAlpha());
		view.setLayoutParams(itemLP);

		rl.addView(view);
	}

	// creates the root layout + all Recommendation layouts in the row
	@Override
	public void createLayout() {
		rl = new RelativeLayout(context);

		AbsListView.LayoutParams rootLP = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);

		rl.setPadding(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(8), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(8));
		rl.setBackgroundColor(Color.TRANSPARENT);
		rl.setLayoutParams(rootLP);

		// The array is sized once from the row, and refresh indexes into it with the row's
		// positions.
		items = new OffersFragmentItemBaseLayout[recommendationRow.size()];
		createLayoutsForAllRecommendationInRow();
	}

	@Override
	public void refresh() {
		for (int index = 0; index < recommendationRow.size(); index++) {
			refresh((Recommendation) recommendationRow.get(index), index);
		}
	}

	public void refresh(Recommendation recommendation, int index) {

		// Null entries and unbuilt slots are skipped. Otherwise the card is rebound, which also
		// resets its click listener, and then refilled.
		if (recommendation != null && items[index] != null) {
			items[index].setRecommendation(recommendation);
			items[index].refresh();
		}
	}

	@Override
	public void setRecommendation(Recommendation recommendation) {
		// Only records the value; the cards keep their own recommendations.
		this.mRecommendation = recommendation;
	}
}
