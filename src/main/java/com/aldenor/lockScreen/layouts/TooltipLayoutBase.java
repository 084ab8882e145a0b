/*
 * Builds the shared frame of a tooltip: a horizontally centred box that takes 80 percent of the
 * width and holds an icon on the left and an empty RelativeLayout text area to its right, with a
 * pointer image under the box. Subclasses call createLayout and then fill mTextLayout and set the
 * icon. createLayout runs private builders in a fixed order because each one adds to the container
 * made by the step before. setTabPointerXPosition then moves the pointer so it points at a given
 * x.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

/**
 * Base layout for a tooltip: a content box with an icon and a text area,
 * and a pointer image below it.
 */
public abstract class TooltipLayoutBase
{
	/**
	 * The outer row that holds the content box; created by InitPositionedContainer and used as the
	 * anchor id for the pointer.
	 */
	private LinearLayout mPositionedContainer;
	private RelativeLayout mRoot;
	private ImageView tabPointer;


	/**
	 * Ids that let the pointer's BELOW rule find the positioned container inside mRoot.
	 */
	private final int POSITIONED_CONTAINER_ID = 1000;
	private final int CONTENT_CONTIANER_ID = 1001;
	private final int ICON_ID = 1002;

	/**
	 * Set only during createLayout; subclasses must not read these before calling it.
	 */
	protected LinearLayout mContentLayout;
	protected Context mContext;
	protected ImageView mIcon;
	protected RelativeLayout mTextLayout;

	protected TooltipLayoutBase(Context context)
	{
		mContext = context;

	}

	private void AddContentContainerToPositionedContainer()
	{
		// A zero width with weight 80, out of the parent's weight sum of 100, gives the box 80
		// percent of the row width. For example, a 1000-pixel row gives it 800 pixels, and the
		// horizontal gravity centres it.
		final LinearLayout.LayoutParams llLimitScreenLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		llLimitScreenLayoutParams.weight = 80;
		mContentLayout = new LinearLayout(mContext);
		mContentLayout.setId(CONTENT_CONTIANER_ID);
		mContentLayout.setScrollContainer(false);
		mContentLayout.setPadding(Dimens.toWidthPx(15), Dimens.toVisibleHeightPx(10), Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(15));
		mContentLayout.setBackgroundColor(Color.parseColor("#E3E3E3"));
		mContentLayout.setLayoutParams(llLimitScreenLayoutParams);

		mPositionedContainer.addView(mContentLayout);

	}

	private void AddIconToContentContainer()
	{
		// The icon fills the box height and keeps 15 units of margin before the text area beside
		// it.
		final LinearLayout.LayoutParams llIconScreenLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		llIconScreenLayoutParams.setMargins(0, 0, Dimens.toWidthPx(15), 0);

		mIcon = new ImageView(mContext);
		mIcon.setId(ICON_ID);
		mIcon.setLayoutParams(llIconScreenLayoutParams);

		// Added before the text area, so in the box's horizontal LinearLayout the icon comes
		// first, on the left.
		mContentLayout.addView(mIcon);
	}

	private void AddTabPointerBelowPositionedContainer()
	{
		tabPointer = new ImageView(mContext);
		// The pointer image is looked up by key through the ImageLoader that DependencyManager
		// supplies.
		DependencyManager.get(ImageLoader.class).loadInto("alex_pagination_tooltip_pointer", tabPointer);
		RelativeLayout.LayoutParams llBtnScreenLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// RelativeLayout resolves BELOW by id, so the pointer can be added to mRoot before the
		// container it refers to.
		llBtnScreenLayoutParams.addRule(RelativeLayout.BELOW, POSITIONED_CONTAINER_ID);
		tabPointer.setLayoutParams(llBtnScreenLayoutParams);
		mRoot.addView(tabPointer);
	}

	private void AddTextLayoutToContentContainer()
	{
		RelativeLayout.LayoutParams llTextLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		mTextLayout = new RelativeLayout(mContext);
		mTextLayout.setLayoutParams(llTextLayoutParams);
		mContentLayout.addView(mTextLayout);

	}

	private void InitPositionedContainer()
	{
		LinearLayout.LayoutParams llMainScreenLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mPositionedContainer = new LinearLayout(mContext);
		mPositionedContainer.setId(POSITIONED_CONTAINER_ID);
		mPositionedContainer.setWeightSum(100);
		mPositionedContainer.setScrollContainer(false);
		mPositionedContainer.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		mPositionedContainer.setLayoutParams(llMainScreenLayoutParams);
	}

	/**
	 * The order is required: the positioned container must exist before the content box is added
	 * to it, and the box must exist before the icon and text area go into it.
	 */
	protected void createLayout()
	{
		mRoot = new RelativeLayout(mContext);
		mRoot.setScrollContainer(false);

		InitPositionedContainer();
		AddContentContainerToPositionedContainer();
		AddIconToContentContainer();
		AddTextLayoutToContentContainer();
		AddTabPointerBelowPositionedContainer();

		mRoot.addView(mPositionedContainer);
	}

	public RelativeLayout getRoot()
	{
		return mRoot;
	}

	/**
	 * Loads an image by key into mIcon; call it only after createLayout has created mIcon.
	 */
	public void setIcon(String key)
	{
		DependencyManager.get(ImageLoader.class).loadInto(key, mIcon);
	}

	/**
	 * Moves the pointer so that its centre sits at x. Operator precedence divides first, so the
	 * left margin is x minus half the scaled width of 41 units. For example, if
	 * Dimens.toWidthPx(41) returns 40 and x is 200, the margin is 180. A top margin of -1 pulls
	 * the pointer up by one pixel onto the box edge.
	 */
	public void setTabPointerXPosition(int x)
	{
		RelativeLayout.LayoutParams llParams = (RelativeLayout.LayoutParams) this.tabPointer.getLayoutParams();
		//take the x param set it as the middle position
		llParams.setMargins(x - Dimens.toWidthPx(41) / 2, -1, 0, 10);
	}
}
