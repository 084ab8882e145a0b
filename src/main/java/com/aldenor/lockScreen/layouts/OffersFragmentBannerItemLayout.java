/*
 * Builds one offer banner for a list. An outer transparent RelativeLayout holds a rounded,
 * bordered box whose fill, border and alpha come from the Recommendation, and the box contains a
 * thumbnail image. Clicking the box goes to an OpenOfferOnClickListener. createLayout(position,
 * devicePortion) sizes the item, builds the box and thumbnail, then calls refresh to load the
 * image. setRecommendation swaps the Recommendation and its click listener, and refresh reloads
 * the image for the current Recommendation.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aldenor.StringUtils;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.drawables.CustomShapeDrawable;
import com.aldenor.lockScreen.listeners.OpenOfferOnClickListener;
import com.aldenor.lockScreen.models.Recommendation;
import com.aldenor.lockScreen.service.Constants;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

public class OffersFragmentBannerItemLayout extends
		OffersFragmentItemBaseLayout {

	private static final int ITEM_RL = 1020;
	private static final int THUMBNAIL = 1011;
	private RelativeLayout itemRl;
	private ImageView thumbnail;
	
	/**
	 * The width passed to the image loader in refresh. createLayout sets it to devicePortion or to
	 * Constants.getDeviceWidth().
	 */
	private int mLayoutWidth = LayoutParams.MATCH_PARENT;

	public OffersFragmentBannerItemLayout(Context context,
			Recommendation recommandation) {
		super(context, recommandation);
	}

	@Override
	public void createLayout() {
		// With 0 and 0, the ids get no offset and the item is full width with margins.
		createLayout(0,0);
	}

	public void createLayout(int position,int devicePortion) {
		rl = new RelativeLayout(context);
		AbsListView.LayoutParams params;
		// A positive devicePortion sets a fixed pixel width: 300 gives a 300-wide item and an
		// mLayoutWidth of 300. Zero or a negative value falls back to MATCH_PARENT width, with the
		// device width used to size the image.
		if (devicePortion > 0) {
			params = new AbsListView.LayoutParams(devicePortion, LayoutParams.MATCH_PARENT);
			mLayoutWidth = devicePortion;
		} else {
			params = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			mLayoutWidth = Constants.getDeviceWidth();
		}		
		
		rl.setBackgroundColor(Color.TRANSPARENT);
		rl.setLayoutParams(params);
		// Init item RL
		itemRl = new RelativeLayout(context);
		// Adding position to the base ids gives each item its own ids. For position 3, the box
		// gets 1023 and the thumbnail 1014.
		itemRl.setId(ITEM_RL + position);
		RelativeLayout.LayoutParams itemParam = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		itemRl.setPadding(Dimens.toWidthPx(1f), Dimens.toVisibleHeightPx(1f),
				Dimens.toWidthPx(1f), Dimens.toVisibleHeightPx(1f));
		// Margins of 8 apply only when devicePortion is exactly 0; a fixed-width item gets none.
		if (devicePortion == 0)
			itemParam.setMargins(Dimens.toWidthPx(8f),
					Dimens.toVisibleHeightPx(8f), Dimens.toWidthPx(8f),
					Dimens.toVisibleHeightPx(8f));

		// The eight values are the x and y radii of the four corners, all 2 pixels. With no inner
		// rectangle, the shape is solid rather than a ring.
		RoundRectShape rr = new RoundRectShape(new float[] { 2, 2, 2, 2, 2, 2,
				2, 2 }, null, null);

		CustomShapeDrawable sd = new CustomShapeDrawable(rr);
		// the fill colour of the shape will be backgroundcolour
		sd.setFillColour(mRecommendation.getBackgroundColor());
		// the border colour of the shape will be bordercolour
		sd.setFrameColour(mRecommendation.getBorderColor());

		// View.setAlpha exists only from API 11 (Honeycomb), so on older devices the box stays
		// fully opaque.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			itemRl.setAlpha((float) mRecommendation.getAlpha());
		}
		itemRl.setBackgroundDrawable(sd);
		itemRl.setMinimumHeight(Dimens.toVisibleHeightPx(120));
		itemRl.setLayoutParams(itemParam);
		rl.addView(itemRl);
		// Init thumbnail
		thumbnail = new ImageView(context);
		thumbnail.setId(THUMBNAIL + position);
		RelativeLayout.LayoutParams thumbnailparams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		thumbnail.setLayoutParams(thumbnailparams);
		itemRl.addView(thumbnail);
		// refresh needs thumbnail to be assigned, so it runs only after the thumbnail is created
		// and added.
		refresh();
		itemRl.setOnClickListener(new OpenOfferOnClickListener(mRecommendation));
	}

	@Override
	public void refresh() {
		// Does nothing before createLayout has built the thumbnail. If the icon URL is non-empty,
		// the loader displays it sized to mLayoutWidth by MATCH_PARENT; otherwise it loads the
		// image named noam_ic_rss_thumbnail.
		if (mRecommendation != null && thumbnail != null) {
			if (!StringUtils.isEmpty(mRecommendation.getIconURL())) {
				DependencyManager.get(ImageLoader.class).display(
						mRecommendation.getIconURL(), thumbnail, mLayoutWidth,LayoutParams.MATCH_PARENT, true);
			} else {
				DependencyManager.get(ImageLoader.class).loadInto(
						"noam_ic_rss_thumbnail", thumbnail);
			}
		}
	}

	@Override
	public void setRecommendation(Recommendation recommandation) {
		mRecommendation = recommandation;
		// Requires createLayout to have run, because it uses itemRl. It does not reload the image,
		// so the thumbnail keeps the old one until refresh runs.
		itemRl.setOnClickListener(new OpenOfferOnClickListener(mRecommendation));
	}
}
