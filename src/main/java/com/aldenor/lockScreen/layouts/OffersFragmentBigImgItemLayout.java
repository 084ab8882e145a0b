/*
 * Builds one offer cell for a list or grid. The cell is a rounded coloured card with a square icon
 * centred at the top, the bold title below it, and five rating stars and a "get it now" image
 * along the bottom. createLayout creates the root view rl, the card and its children in a fixed
 * order, because each layout rule refers to a view made earlier. It then calls refresh to put in
 * the recommendation's name and icon. refresh and setRecommendation work on views that
 * createLayout stores in fields, so createLayout must run first for them to have any effect.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.view.ViewGroup.LayoutParams;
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

public class OffersFragmentBigImgItemLayout extends OffersFragmentItemBaseLayout
{	
	public TextView txtTitle;
	
	/**
	 * Id offsets added to recommendationId; with the default id 0 the thumbnail, title and card
	 * get ids 1011, 1012 and 1017.
	 */
	private static final int THUMBNAIL = 1011;
	private static final int TITLE = 1012;
	private static final int ITEM_RL = 1017;
	
	/**
	 * THUMBNAIL_HEIGHT also goes through Dimens.toWidthPx, so the two equal constants give the
	 * thumbnail the same pixel width and height.
	 */
	public final int THUMBNAIL_WIDTH = 120;
	public final int THUMBNAIL_HEIGHT = 120;
	
	public final int TITLE_FONT_SIZE = 10;
	public final int TITLE_HEIGHT = 40;
	
	private ImageView thumbnail;
	private RelativeLayout itemRl;
	private RelativeLayout ratingRl;
	
	public OffersFragmentBigImgItemLayout(Context context, Recommendation recommendation)
	{
		super(context, recommendation);
	}

	/**
	 * Creates the thumbnail and its rules but does not attach it; createLayout adds it to the
	 * card. The 10-unit top and bottom padding sits inside the square size, so the drawn image is
	 * shorter than the box.
	 */
	private void buildThumbnail(int recommendationId) 
	{
		// thumbnail
		RelativeLayout.LayoutParams thumbnailLp = new RelativeLayout.LayoutParams(Dimens.toWidthPx(THUMBNAIL_WIDTH), Dimens.toWidthPx(THUMBNAIL_HEIGHT));
		thumbnailLp.setMargins(Dimens.toWidthPx(5f), Dimens.toVisibleHeightPx(5f), Dimens.toWidthPx(5f), Dimens.toVisibleHeightPx(5f));
		thumbnailLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		thumbnailLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		thumbnail = new ImageView(context);
		thumbnail.setId(recommendationId + THUMBNAIL);
		thumbnail.setPadding(Dimens.toWidthPx(0f), Dimens.toVisibleHeightPx(10f), Dimens.toWidthPx(0f), Dimens.toVisibleHeightPx(10f));
		thumbnail.setLayoutParams(thumbnailLp);
	}
	
	private void buildTitle(int recommendationId) 
	{
		// title
		RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, Dimens.toVisibleHeightPx(TITLE_HEIGHT));
		// Reads the thumbnail's id, so buildThumbnail must run before buildTitle or this throws
		// NullPointerException.
		titleLp.addRule(RelativeLayout.BELOW, thumbnail.getId());
		titleLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		titleLp.setMargins(Dimens.toWidthPx(10f), Dimens.toVisibleHeightPx(0f), Dimens.toWidthPx(10f), Dimens.toVisibleHeightPx(0f));
		txtTitle = new TextView(context);
		txtTitle.setId(recommendationId + TITLE);
		txtTitle.setTextSize(Dimens.toTextSize(TITLE_FONT_SIZE));
		txtTitle.setTypeface(null, Typeface.BOLD);
		txtTitle.setTextColor(mRecommendation.getTitleColor());
		txtTitle.setLayoutParams(titleLp);
	}

	@Override
	public void createLayout() 
	{
		// Default: id offset 0 and no fixed width, so the cell fills its parent and the card gets
		// 8-unit margins.
		createLayout(0, 0);
	}
	
	public void createLayout(int recommendationId, int maxWidth)
	{
		rl = new RelativeLayout(context);
		AbsListView.LayoutParams rootLp;
		// A positive maxWidth fixes the cell width in pixels; zero or a negative value makes it
		// fill the parent.
		if(maxWidth > 0)
		{
			rootLp = new AbsListView.LayoutParams(maxWidth, LayoutParams.FILL_PARENT);
		}
		else
		{
			rootLp = new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		}
		rl.setPadding(Dimens.toWidthPx(0f), Dimens.toVisibleHeightPx(0f), Dimens.toWidthPx(0f), Dimens.toVisibleHeightPx(0f));
		rl.setBackgroundColor(Color.TRANSPARENT);
		rl.setLayoutParams(rootLp);
		
		itemRl = new RelativeLayout(context);
		itemRl.setId(recommendationId + ITEM_RL);
		RelativeLayout.LayoutParams itemLp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		itemRl.setPadding(Dimens.toWidthPx(0f), Dimens.toVisibleHeightPx(0f), Dimens.toWidthPx(0f), Dimens.toVisibleHeightPx(0f));
		// Margins apply only when maxWidth is exactly 0, so a negative width fills the parent with
		// no margins.
		if(maxWidth == 0)
		{
			itemLp.setMargins(Dimens.toWidthPx(8f), Dimens.toVisibleHeightPx(8f), Dimens.toWidthPx(8f), Dimens.toVisibleHeightPx(8f));
		}
		
		float[] outerRadius = new float[]{2, 2, 2, 2, 2, 2, 2, 2};
		RoundRectShape rr = new RoundRectShape(outerRadius, null, null);
	    CustomShapeDrawable drawable = new CustomShapeDrawable(rr);
	    drawable.setFillColour(mRecommendation.getBackgroundColor());
	    // Frame and fill both use the background colour here, so no separate border colour shows.
	    drawable.setFrameColour(mRecommendation.getBackgroundColor());

        // View.setAlpha exists only from API level 11, so older devices draw the card opaque.
        if (Build.VERSION.SDK_INT >= 11) {
            itemRl.setAlpha((float) mRecommendation.getAlpha());
        }
        itemRl.setBackgroundDrawable(drawable);
	    
		itemRl.setMinimumHeight(Dimens.toVisibleHeightPx(120f));
		itemRl.setLayoutParams(itemLp);
		rl.addView(itemRl);
			
		// Order matters: the thumbnail exists before the title, whose BELOW rule needs its id, and
		// the title exists before the rating row for the same reason.
		buildThumbnail(recommendationId);
		itemRl.addView(thumbnail);
		
		buildTitle(recommendationId);
		itemRl.addView(txtTitle);
		
		ratingRl = new RelativeLayout(context);
		RelativeLayout.LayoutParams ratingLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ratingRl.setPadding(Dimens.toWidthPx(0f), Dimens.toVisibleHeightPx(0f), Dimens.toWidthPx(0f), Dimens.toVisibleHeightPx(20f));
		ratingRl.setBackgroundColor(Color.TRANSPARENT);
		ratingLp.addRule(RelativeLayout.BELOW, txtTitle.getId());
		ratingLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ratingRl.setLayoutParams(ratingLp);
		
		// Star side is fixed at 15 here, so the stars get an explicit size and the extra top
		// margin from addRatingScore.
		addRatingScore(ratingRl, mRecommendation, recommendationId, 15);
		itemRl.addView(ratingRl);
		addGetItNow(itemRl, recommendationId);
		refresh();
		
		itemRl.setOnClickListener(new OpenOfferOnClickListener(mRecommendation));
	}
	
	/**
	 * Returns at once when the recommendation is null, and skips any view not yet built, so a call
	 * before createLayout changes nothing. A non-empty icon URL goes to the loader's showFromFile;
	 * otherwise a fallback image name is loaded into the thumbnail.
	 */
	public void refresh()
	{
		if(mRecommendation != null)
		{
			if(txtTitle != null)
			{
				txtTitle.setText(mRecommendation.getName());
			}
			
			if(thumbnail != null)
			{
				if(!StringUtils.isEmpty(mRecommendation.getIconURL()))
				{
					((ImageLoader)(DependencyManager.get(ImageLoader.class))).showFromFile(mRecommendation.getIconURL(), thumbnail);
				}
				else
				{
					((ImageLoader)(DependencyManager.get(ImageLoader.class))).loadInto("noam_ic_rss_thumbnail", thumbnail);
				}
			}
		}
	}

	/**
	 * Only the model and the card's click target change here; the title and icon change on the
	 * next refresh, while colours and stars set in createLayout stay. itemRl must already exist,
	 * so createLayout has to have run.
	 */
	public void setRecommendation(Recommendation recommendation)
	{
		mRecommendation = recommendation;
		itemRl.setOnClickListener(new OpenOfferOnClickListener(mRecommendation));
	}
}
