/*
 * Shared base for the offer cell layouts. It holds the context, the recommendation and the root
 * view rl. It also gives subclasses helpers that add rating stars, a "get it now" image, or a
 * "Free" label with an arrow to a RelativeLayout they pass in. Each helper gives its views ids
 * made from recommendationId plus a fixed offset, and loads images by name through the ImageLoader
 * taken from DependencyManager. Subclasses build rl in createLayout and fill it in refresh;
 * getView returns rl, which stays null until createLayout runs.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.models.Recommendation;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

import java.util.ArrayList;

public abstract class OffersFragmentItemBaseLayout 
{
	protected static final int ARROW = 1020;
	protected static final int STAR = 1019;
	protected static final int FREE = 1021;
	protected static final int GET_IT = 1022;
	
	/**
	 * Number of star images drawn, whatever the rating.
	 */
	protected static final int MAX_RATING = 5;
	
	protected static final int TEXT_WIDTH = 330;
	protected static final int STAR_SIDE = 15;
	
	protected static final int SMALL_IMG_WIDTH = 65;
	protected static final int SMALL_IMG_HEIGHT = 65;
	
	protected static final int IMG_WIDTH = 100;
	protected static final int IMG_HEIGHT = 100;
	
	protected RelativeLayout rl;
	protected Context context;
	protected Recommendation mRecommendation;
	/**
	 * Display layout code read from the recommendation at construction and returned by getType.
	 */
	protected int type;
	ArrayList recommendationRow;
	
	public abstract void createLayout();
	
	/**
	 * Leaves context and the recommendation null and type 0.
	 */
	public OffersFragmentItemBaseLayout()
	{
		
	}
	/**
	 * recommendation must not be null, because its display layout code is read here.
	 */
	public OffersFragmentItemBaseLayout(Context context, Recommendation recommendation)
	{
		this.context = context;
		mRecommendation = recommendation;
		type = mRecommendation.getDisplayLayoutCode();
	}
		
	public int getType()
	{
		return type;
	}
	
	/**
	 * Adds an arrow image at root's bottom right and a black "Free" label to its left, both
	 * aligned to root's bottom. The label's LEFT_OF rule uses recommendationID + ARROW, so the
	 * arrow must keep that id.
	 */
	protected void addFreeTextAndArrow(RelativeLayout root, int recommendationID)
	{
		// arrow		
		ImageView img = new ImageView(context);
		img.setId(recommendationID + ARROW);
		RelativeLayout.LayoutParams Lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		Lp.setMargins(Dimens.toWidthPx(10f), Dimens.toVisibleHeightPx(10f), Dimens.toWidthPx(10f), Dimens.toVisibleHeightPx(10f));
		
		img.setPadding(Dimens.toWidthPx(00), Dimens.toVisibleHeightPx(00), Dimens.toWidthPx(00), Dimens.toVisibleHeightPx(5f));
		Lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		Lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		((ImageLoader)(DependencyManager.get(ImageLoader.class))).loadInto("offer_right_arrow", img);
		
		img.setLayoutParams(Lp);
		root.addView(img);
		
		TextView txtView = new TextView(context);
		txtView.setId(recommendationID + FREE);
		RelativeLayout.LayoutParams Lox = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtView.setTextSize(Dimens.toTextSize(8f));
		txtView.setTypeface(null, Typeface.NORMAL);
		txtView.setTextColor(Color.BLACK);
		txtView.setText("Free");
		
		Lox.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Lox.addRule(RelativeLayout.LEFT_OF, recommendationID + ARROW);
		txtView.setLayoutParams(Lox);
		root.addView(txtView);
	}
	
	/**
	 * Adds the get-it image at root's bottom right; its size is the loaded image plus the padding
	 * set here.
	 */
	protected void addGetItNow(RelativeLayout root, int recommendationID)
	{
		// "get it now" image		
		ImageView img = new ImageView(context);
		img.setId(recommendationID + GET_IT);
		RelativeLayout.LayoutParams Lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		img.setPadding(Dimens.toWidthPx(16f), Dimens.toVisibleHeightPx(16f), Dimens.toWidthPx(10f), Dimens.toVisibleHeightPx(16f));
		Lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		Lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		((ImageLoader)(DependencyManager.get(ImageLoader.class))).loadInto("offers_getIt", img);
		
		img.setLayoutParams(Lp);
		root.addView(img);		
	}
	
	/**
	 * Draws MAX_RATING stars left to right while using up the rating. Each full unit left gives a
	 * full star, then half a unit gives a half star, and any further stars are empty. For 3.7,
	 * three full stars leave 0.7, a half star leaves 0.2, and the last star is empty; 3.4 gives
	 * three full and two empty. A rating of 5 or more gives five full stars; 0 or less gives five
	 * empty.
	 */
	protected void addRatingScore(RelativeLayout ratingRl, Recommendation recommendation, int recommendationId, int side)
	{
		double cRating = recommendation.getRating();
		
		int marginLeft = 3;
		int marginTop = 0;
		for(int starCount = 0; starCount < MAX_RATING; starCount++)
		{
			// Only the first star keeps the extra 3-unit left margin.
			if(starCount > 0)
			{
				marginLeft = 0;
			}
			
			ImageView img = new ImageView(context);
			// Star ids are consecutive, so each star after the first can sit RIGHT_OF the id one
			// below its own; the first star has no horizontal rule and sits at the row's left.
			img.setId(STAR + recommendationId + starCount);
			
			RelativeLayout.LayoutParams Lp;
			// A positive side makes each star side units square with a top margin of 15; otherwise
			// the star keeps its image size with a top margin of 1.
			if(side > 0)
			{
				Lp = new RelativeLayout.LayoutParams(Dimens.toWidthPx(side), Dimens.toVisibleHeightPx(side));
				marginTop = 14;
			}
			else
			{
				Lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			}
			Lp.setMargins(Dimens.toWidthPx(marginLeft + 1), Dimens.toVisibleHeightPx(marginTop + 1), Dimens.toWidthPx(1f), Dimens.toVisibleHeightPx(1f));
			
			if(starCount > 0)
			{
				Lp.addRule(RelativeLayout.RIGHT_OF, img.getId() - 1);
			}
			
			if(cRating >= 1)
			{
				((ImageLoader)(DependencyManager.get(ImageLoader.class))).loadInto("star", img);
				cRating -= 1;
			}
			else if(cRating >= 0.5)
			{
				((ImageLoader)(DependencyManager.get(ImageLoader.class))).loadInto("half_star", img);
				cRating -= 0.5;
			}
			else
			{
				((ImageLoader)(DependencyManager.get(ImageLoader.class))).loadInto("empty_star", img);
			}
			img.setLayoutParams(Lp);
			ratingRl.addView(img);
		}
	}
	
	public View getView() 
	{
		return rl;
	}
	
	public abstract void refresh();
	
	public void setRecommendations(ArrayList recommendations)
	{
		recommendationRow = recommendations;
	}

	public abstract void setRecommendation(Recommendation recommendation);
}
