/*
 * Builds a compact offer card for one Recommendation. The card is a transparent root
 * RelativeLayout holding a rounded, coloured item container. Inside it sit a bold title at the
 * top, a thumbnail below it on the left, and a rating block to the thumbnail's right, plus the
 * free text and arrow that addFreeTextAndArrow adds. createLayout must run before
 * setRecommendation, which uses itemRl without a check. refresh fills the title and image from the
 * current recommendation and skips views that are still null. The offset argument is added to
 * every child id, so several cards placed in one row get distinct ids.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldenor.StringUtils;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.drawables.CustomShapeDrawable;
import com.aldenor.lockScreen.listeners.OpenOfferOnClickListener;
import com.aldenor.lockScreen.models.Recommendation;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

public class OffersFragmentMiniItemLayout extends OffersFragmentItemBaseLayout {
	/**
	 * Base view ids. createLayout adds the caller's offset to each, so offset 30 gives the title
	 * 1042 and the thumbnail 1041, and the BELOW and RIGHT_OF rules still point at siblings in the
	 * same card.
	 */
	private static final int	ITEM_RL					= 1017;
	private static final int	CONTENT					= 1013;
	private static final int	TITLE					= 1012;
	private static final int	THUMBNAIL				= 1011;

	public TextView			txtTitle;
	private RelativeLayout	itemRl;
	private RelativeLayout	ratingRl;
	private ImageView		thumbnail;

	public OffersFragmentMiniItemLayout(Context context, Recommendation recommendation) {
		super(context, recommendation);
	}

	@Override
	public void createLayout() {
		// Standalone use: offset 0 keeps the base ids, and width 0 selects a MATCH_PARENT root
		// width.
		createLayout(0, 0);
	}

	public void createLayout(int offset, int width) {

		rl = new RelativeLayout(context);
		AbsListView.LayoutParams rootLP = null;
		// A positive width fixes the root to that many pixels; the row layout passes the device
		// width divided by the item count. Zero or a negative width falls back to filling the
		// parent.
		if (width > 0)
			rootLP = new AbsListView.LayoutParams(width, AbsListView.LayoutParams.MATCH_PARENT);
		else
			rootLP = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);

		rl.setPadding(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0));
		rl.setBackgroundColor(Color.TRANSPARENT);
		rl.setLayoutParams(rootLP);

		// init offer Item
		itemRl = new RelativeLayout(context);
		itemRl.setId(ITEM_RL + offset);
		RelativeLayout.LayoutParams itemLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		itemRl.setPadding(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0));
		itemLP.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0));
		// Eight radii, an x and a y for each of the four corners, each 2. The null inner rectangle
		// makes a solid shape with no cut-out.
		RoundRectShape rect = new RoundRectShape(new float[] { 2, 2, 2, 2, 2, 2, 2, 2 }, null, null);

		CustomShapeDrawable drawable = new CustomShapeDrawable(rect);
		drawable.setFillColour(mRecommendation.getBackgroundColor());
		drawable.setFrameColour(mRecommendation.getBorderColor());

		// View.setAlpha exists only from API 11, so on older devices the container keeps full
		// opacity.
		if (android.os.Build.VERSION.SDK_INT >= 11)
			itemRl.setAlpha((float) mRecommendation.getAlpha());
		itemRl.setBackgroundDrawable(drawable);
		// Keeps the card at least 120 scaled units tall even when the title is short.
		itemRl.setMinimumHeight(Dimens.toVisibleHeightPx(120));
		itemRl.setLayoutParams(itemLP);
		rl.addView(itemRl);

		// init offer Title text
		txtTitle = new TextView(context);
		txtTitle.setId(TITLE + offset);
		txtTitle.setTextSize(Dimens.toTextSize(12));
		txtTitle.setTypeface(null, Typeface.BOLD);

		RelativeLayout.LayoutParams titleLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		titleLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		titleLP.setMargins(Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(0));
		txtTitle.setLayoutParams(titleLP);
		txtTitle.setTextColor(mRecommendation.getTitleColor());
		itemRl.addView(txtTitle);

		// init Thumbnail image view
		thumbnail = new ImageView(context);
		thumbnail.setId(THUMBNAIL + offset);
		int thumbnailSize = 65;
		RelativeLayout.LayoutParams thumbnailLP = new RelativeLayout.LayoutParams(Dimens.toWidthPx(thumbnailSize), Dimens.toVisibleHeightPx(thumbnailSize));
		thumbnailLP.setMargins(Dimens.toWidthPx(5), Dimens.toVisibleHeightPx(5), Dimens.toWidthPx(5), Dimens.toVisibleHeightPx(5));
		// The thumbnail is placed under the title, so the title's id must be set before this rule
		// is created.
		thumbnailLP.addRule(RelativeLayout.BELOW, txtTitle.getId());
		thumbnailLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		thumbnail.setPadding(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(10));
		thumbnail.setLayoutParams(thumbnailLP);
		itemRl.addView(thumbnail);

		ratingRl = new RelativeLayout(context);

		RelativeLayout.LayoutParams ratingRlLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		ratingRl.setPadding(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(20));
		ratingRl.setBackgroundColor(Color.TRANSPARENT);

		// The rating block goes under the title and right of the thumbnail; both ids already carry
		// the same offset.
		ratingRlLP.addRule(RelativeLayout.BELOW, txtTitle.getId());
		ratingRlLP.addRule(RelativeLayout.RIGHT_OF, thumbnail.getId());
		ratingRl.setLayoutParams(ratingRlLP);

		addRatingScore(ratingRl, mRecommendation, offset, 15);

		itemRl.addView(ratingRl);

		// init 'free text', arrow
		addFreeTextAndArrow(itemRl, offset);

		// setting content to all views
		refresh();

		// The listener sits on the whole container, so a tap anywhere on the card opens the offer.
		itemRl.setOnClickListener(new OpenOfferOnClickListener(mRecommendation));
	}

	@Override
	public void refresh() {
		// If the recommendation or a view is null, that step is skipped and nothing is cleared, so
		// the previous text and image stay visible.
		if (mRecommendation != null) {
			if (txtTitle != null) {
				txtTitle.setText(mRecommendation.getName());
			}

			if (thumbnail != null) {

				// A non-empty icon URL is shown through showFromFile. Otherwise a named bundled
				// placeholder is loaded into the same view.
				if (!StringUtils.isEmpty(mRecommendation.getIconURL()))
					DependencyManager.get(ImageLoader.class).showFromFile(mRecommendation.getIconURL(), thumbnail);
				else
					DependencyManager.get(ImageLoader.class).loadInto("noam_ic_rss_thumbnail", thumbnail);
			}
		}
	}

	@Override
	public void setRecommendation(Recommendation recommendation) {
		// Only the click target changes here; the shown title and image change on the next
		// refresh. itemRl must exist, so createLayout has to have run first.
		this.mRecommendation = recommendation;
		itemRl.setOnClickListener(new OpenOfferOnClickListener(mRecommendation));
	}
}
