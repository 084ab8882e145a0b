/*
 * Builds one offer cell as a rounded coloured card. The bold title, a shortened description and
 * the rating stars are stacked on the left, the icon sits at the top right, and a "Free" label
 * with an arrow sits at the bottom right. createLayout creates the views in an order that lets
 * each layout rule refer to an id already given out, then calls refresh to fill in text and icon.
 * Ids are recommendationId plus fixed offsets. refresh and setRecommendation act on the views that
 * createLayout keeps in fields, so it must run first.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.text.TextUtils;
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

public class OffersFragmentItemLayout extends OffersFragmentItemBaseLayout
{
	/**
	 * Id offsets added to recommendationId; LEFT_RL is the card that holds every child view.
	 */
	private static final int THUMBNAIL = 1011;
	private static final int TITLE = 1012;
	private static final int CONTENT = 1013;
	

	private static final int LEFT_RL = 1017;
	
	private ImageView thumbnail;
	private RelativeLayout leftRl;	
	
	public TextView txtContent;
	public TextView txtTitle;

	private RelativeLayout ratingRl;
	
	public OffersFragmentItemLayout(Context context, Recommendation recommendation)
	{
		super(context, recommendation);
	}
	
	/**
	 * Creates the thumbnail with its size converted through Dimens and pins it to the card's top
	 * right with 10-unit margins; the caller adds it.
	 */
	private void buildThumbnail(int recommendationId, int thumbnailWidth, int thumbnailHeight) 
	{
		// thumbnail
		RelativeLayout.LayoutParams thumbnailLp = new RelativeLayout.LayoutParams(Dimens.toWidthPx(thumbnailWidth), Dimens.toVisibleHeightPx(thumbnailHeight));
		thumbnailLp.setMargins(Dimens.toWidthPx(10f), Dimens.toVisibleHeightPx(10f), Dimens.toWidthPx(10f), Dimens.toVisibleHeightPx(10f));
		thumbnailLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		thumbnailLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		thumbnail = new ImageView(context);
		thumbnail.setId(recommendationId + THUMBNAIL);
		thumbnail.setLayoutParams(thumbnailLp);
	}

	@Override
	public void createLayout() 
	{
		// Defaults: id offset 0, no fixed width, star height 0 so stars keep their image size, and
		// a 65 by 65 thumbnail.
		createLayout(0, 0, 0, 65, 65);
	}
	
	public void createLayout(int recommendationId, int maxWidth, int starHeight, int thumbnailWidth, int thumbnailHeight)
	{
		rl = new RelativeLayout(context);
		AbsListView.LayoutParams rootLp;
		// A positive maxWidth fixes the cell width and fills the height; otherwise the cell fills
		// the width and wraps its content.
		if(maxWidth > 0)
		{
			rootLp = new AbsListView.LayoutParams(maxWidth, LayoutParams.FILL_PARENT);
		}
		else
		{
			rootLp = new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		}
		rl.setBackgroundColor(Color.TRANSPARENT);
		rl.setLayoutParams(rootLp);
		
		leftRl = new RelativeLayout(context);
		leftRl.setId(recommendationId + LEFT_RL);
		RelativeLayout.LayoutParams leftLp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		// Only an exact 0 gives the card its 8-unit margins.
		if(maxWidth == 0)
		{
			leftLp.setMargins(Dimens.toWidthPx(8f), Dimens.toVisibleHeightPx(8f), Dimens.toWidthPx(8f), Dimens.toVisibleHeightPx(8f));
		}
		
		float[] outerRadius = new float[]{2, 2, 2, 2, 2, 2, 2, 2};
		RoundRectShape rr = new RoundRectShape(outerRadius, null, null);
	    CustomShapeDrawable drawable = new CustomShapeDrawable(rr);
	    drawable.setFillColour(mRecommendation.getBackgroundColor());
	    // The frame uses the recommendation's border colour, separate from the fill.
	    drawable.setFrameColour(mRecommendation.getBorderColor());

        // View.setAlpha exists only from API level 11; older devices draw the card opaque.
        if (Build.VERSION.SDK_INT >= 11) {
            leftRl.setAlpha((float) mRecommendation.getAlpha());
        }
        leftRl.setBackgroundDrawable(drawable);
	    
		leftRl.setMinimumHeight(Dimens.toVisibleHeightPx(120f));
		leftRl.setLayoutParams(leftLp);
		rl.addView(leftRl);
		
		txtTitle = new TextView(context);
		txtTitle.setId(recommendationId + TITLE);
		txtTitle.setTextSize(Dimens.toTextSize(12f));
		txtTitle.setTypeface(null, Typeface.BOLD);
		
		// Title and description share the fixed TEXT_WIDTH of 330 units, so long text wraps at
		// that width rather than at the card edge.
		RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(Dimens.toWidthPx(TEXT_WIDTH), LayoutParams.WRAP_CONTENT);
		titleLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		titleLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleLp.setMargins(Dimens.toWidthPx(5f), Dimens.toVisibleHeightPx(0f), Dimens.toWidthPx(10f), Dimens.toVisibleHeightPx(0f));
		txtTitle.setLayoutParams(titleLp);
		txtTitle.setTextColor(mRecommendation.getTitleColor());
		leftRl.addView(txtTitle);
		
		txtContent = new TextView(context);
		txtContent.setId(recommendationId + CONTENT);
		txtContent.setTextSize(Dimens.toTextSize(8f));
		txtContent.setTypeface(null, Typeface.NORMAL);
		txtContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		txtContent.setTextColor(mRecommendation.getDescriptionColor());
		
		RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(Dimens.toWidthPx(TEXT_WIDTH), LayoutParams.WRAP_CONTENT);
		// recommendationId + TITLE is the id given to txtTitle above; they must stay in step for
		// the description to sit under the title.
		contentLp.addRule(RelativeLayout.BELOW, recommendationId + TITLE);
		contentLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		contentLp.setMargins(Dimens.toWidthPx(5f), Dimens.toVisibleHeightPx(0f), Dimens.toWidthPx(10f), Dimens.toVisibleHeightPx(0f));
		txtContent.setLayoutParams(contentLp);
		leftRl.addView(txtContent);
		
		buildThumbnail(recommendationId, thumbnailWidth, thumbnailHeight);
		leftRl.addView(thumbnail);
		
		ratingRl = new RelativeLayout(context);
		RelativeLayout.LayoutParams ratingLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Eight units of padding above and below; with no bottom rule the row sits directly under
		// the description.
		ratingRl.setPadding(Dimens.toWidthPx(0f), Dimens.toVisibleHeightPx(8f), Dimens.toWidthPx(0f), Dimens.toVisibleHeightPx(8f));
		ratingRl.setBackgroundColor(Color.TRANSPARENT);
		ratingLp.addRule(RelativeLayout.BELOW, recommendationId + CONTENT);
		ratingRl.setLayoutParams(ratingLp);
		leftRl.addView(ratingRl);
		
		// A starHeight of 0 makes the stars wrap their image size with a top margin of 1 instead
		// of 15.
		addRatingScore(ratingRl, mRecommendation, recommendationId, starHeight);
		
		// Passing 0 rather than recommendationId gives the arrow and the "Free" label ids 1020 and
		// 1021 in every cell.
		addFreeTextAndArrow(leftRl, 0);
		
		refresh();
		leftRl.setOnClickListener(new OpenOfferOnClickListener(mRecommendation));
	}
	
	/**
	 * Returns at once when the recommendation is null and skips views not yet built. A description
	 * over 80 characters is cut to its first 80 plus "...", so 100 characters become 83; 80 or
	 * fewer is shown whole. getDescription must not be null once txtContent exists, or length()
	 * throws NullPointerException. A non-empty icon URL is loaded from file, otherwise a fallback
	 * image name.
	 */
	public void refresh()
	{
		if(mRecommendation != null)
		{
			if(txtTitle != null)
			{
				txtTitle.setText(mRecommendation.getName());
			}
			
			if(txtContent != null)
			{
				if(mRecommendation.getDescription().length() > 80)
				{
					txtContent.setText(mRecommendation.getDescription().substring(0,80) + "...");
				}
				else
				{
					txtContent.setText(mRecommendation.getDescription());
				}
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
	 * Swaps the model and the card's click target only; text and icon change on the next refresh.
	 * leftRl must exist, so createLayout has to have run.
	 */
	public void setRecommendation(Recommendation recommendation)
	{
		mRecommendation = recommendation;
		leftRl.setOnClickListener(new OpenOfferOnClickListener(mRecommendation));
	}
}
