/*
 * Builds a dimmed full-screen overlay that holds a centred dialog box with a title, a thin
 * separator line, a loading spinner and a list of items. Nothing exists until createLayout() is
 * called, and every getter returns null before that. Callers then fill the list and size it with
 * setListViewSize once the item count and row height are known. They toggle the spinner with
 * showHideProgressBar. The spinner and the list are both placed below the separator, so they share
 * the same area of the dialog.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.drawables.CustomShapeDrawable;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

public class AbstractSettingsChooseItemLayout {

	/**
	 * These ids are used by RelativeLayout rules inside mDialogContent. The positions of the
	 * separator, the spinner and the list all refer to either TXT_TITLE_ID or TITLE_BORDER_ID.
	 */
	private final int DIALOG_CONTENT_ID = 1000;
	private final int TXT_TITLE_ID = 1001;
	private final int TITLE_BORDER_ID = 1002;
	private final int PROGRESS_BAR_ID = 1003;
	private final int LIST_VIEW_ID = 1004;
	private Context context;
	private RelativeLayout mDialogContent;
	private TextView mTxtTitle;
	private View mTitleBorder;
	private ListView mListView;
	private RelativeLayout root;
	private ProgressBar mProgressBar;

	public AbstractSettingsChooseItemLayout(Context context) {
		this.context = context;

	}

	public void createLayout() {
		root = new RelativeLayout(context);
		RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The root is semi-transparent black, so the screen behind stays visible around the
		// dialog.
		root.setBackgroundColor(Color.parseColor("#60000000"));
		root.setLayoutParams(rootParams);

		mDialogContent = new RelativeLayout(context);
		mDialogContent.setId(DIALOG_CONTENT_ID);
		RelativeLayout.LayoutParams dialogContentLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// WRAP_CONTENT with CENTER_IN_PARENT keeps the dialog centred at its natural size. The
		// 40-unit margins keep it away from the screen edges.
		dialogContentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		dialogContentLayoutParams.setMargins(Dimens.toWidthPx(40), Dimens.toVisibleHeightPx(40), Dimens.toWidthPx(40), Dimens.toVisibleHeightPx(40));

		float roundedCornerRadius = 2;
		 // The eight radii give an x and a y radius for each of the four corners. The null inset
		 // and null inner radii make the shape a filled rounded rectangle with no hole.
		 RoundRectShape rr = new RoundRectShape(
		        new float[] { roundedCornerRadius, roundedCornerRadius, 
		            roundedCornerRadius, roundedCornerRadius, 
		            roundedCornerRadius, roundedCornerRadius,
		            roundedCornerRadius, roundedCornerRadius },
		         null, 
		         null);
		   CustomShapeDrawable sd = new CustomShapeDrawable(rr);
		   mDialogContent.setBackgroundDrawable(sd);
		   
		mDialogContent.setPadding(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(5));
		mDialogContent.setLayoutParams(dialogContentLayoutParams);

		root.addView(mDialogContent);

		// create title layout
		mTxtTitle = new TextView(context);
		mTxtTitle.setId(TXT_TITLE_ID);
		mTxtTitle.setTextColor(Color.WHITE);
		mTxtTitle.setTextSize(Dimens.toTextSize(12));
		mTxtTitle.setTypeface(null, Typeface.BOLD);
		mTxtTitle.setBackgroundColor(Color.TRANSPARENT);
		RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		txtParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		txtParams.setMargins(Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10), Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10));
		// This minimum height is in raw pixels and is not converted through Dimens.
		mTxtTitle.setMinHeight(20);
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		// The title text is looked up by key through ImageLoader.getString.
		mTxtTitle.setText(imageLoader.getString("addScreensTitle", "Add Screens"));
		mTxtTitle.setLayoutParams(txtParams);
		
		mDialogContent.addView(mTxtTitle);

		// create title border
		mTitleBorder = new View(context);
		mTitleBorder.setId(TITLE_BORDER_ID);
		// One pixel high and full width, so the border draws as a line directly under the title.
		RelativeLayout.LayoutParams borderParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);

		mTitleBorder.setBackgroundColor(Color.parseColor("#ff33b5e5"));
		borderParams.addRule(RelativeLayout.BELOW, TXT_TITLE_ID);
		mTitleBorder.setLayoutParams(borderParams);
		mDialogContent.addView(mTitleBorder);
		
		/// progress bar
		mProgressBar = new ProgressBar(context);
		mProgressBar.setId(PROGRESS_BAR_ID);
		int progreeSize = Dimens.toVisibleHeightPx(100);
		RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(progreeSize, progreeSize);
		progressBarParams.addRule(RelativeLayout.BELOW, TITLE_BORDER_ID);
		progressBarParams.setMargins(Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10), Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10));
		// BELOW fixes the spinner's top edge, so CENTER_IN_PARENT only affects its horizontal
		// placement.
		progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		mProgressBar.setLayoutParams(progressBarParams);

		mDialogContent.addView(mProgressBar);
		
		// ////// create list view which used as items list
		mListView = new ListView(context);
		mListView.setId(LIST_VIEW_ID);

		RelativeLayout.LayoutParams listLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		listLayoutParams.addRule(RelativeLayout.BELOW, TITLE_BORDER_ID);
		listLayoutParams.setMargins(Dimens.toWidthPx(1), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(1), Dimens.toVisibleHeightPx(0));

		// A transparent cache colour hint stops the list from painting a solid colour behind its
		// items while scrolling, so the dialog background shows through.
		mListView.setCacheColorHint(Color.parseColor("#00000000"));
		// Two equal colours make the gradient a solid line, which setDividerHeight draws 1 px high
		// between items.
		GradientDrawable divider = new GradientDrawable(
		GradientDrawable.Orientation.RIGHT_LEFT,
		new int[] {Color.parseColor("#565656"), Color.parseColor("#565656")});
		
		
		mListView.setDivider(divider);
		mListView.setDividerHeight(1);
		mListView.setLayoutParams(listLayoutParams);
		mDialogContent.addView(mListView);
	}

	public RelativeLayout getDialogContent() {
		return mDialogContent;
	}

	public ListView getListView() {
		return mListView;
	}

	public ProgressBar getProgressBar() {
		return mProgressBar;
	}

	public RelativeLayout getRoot() {
		return root;
	}

	public View getTitleBorder() {
		return mTitleBorder;
	}

	public TextView getTxtTitle() {
		return mTxtTitle;
	}

	/**
	 * Requires createLayout to have run, since it replaces mListView's parameters. The height is
	 * itemSize * height, capped at Dimens.percentOfHeight(80). For example, 6 items of 90 px give
	 * 540, which is used as is if the cap is larger. 30 items give 2700, which is cut down to the
	 * cap whenever the cap is smaller. The result is truncated to whole pixels.
	 */
	public void setListViewSize(int itemSize, float height) {
		double newHeight = Math.min((double) (itemSize * height), (double) (Dimens.percentOfHeight(80)));
		
		// A fresh LayoutParams replaces the old one, so the BELOW rule and side margins from
		// createLayout must be repeated here. Without BELOW, the list would be placed at the top
		// of the dialog over the title.
		RelativeLayout.LayoutParams hl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) newHeight);
		hl.addRule(RelativeLayout.BELOW, TITLE_BORDER_ID);
		hl.setMargins(Dimens.toWidthPx(1), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(1), Dimens.toVisibleHeightPx(0));
		
		mListView.setLayoutParams(hl);
	}

	/**
	 * Uses GONE rather than INVISIBLE, so a hidden spinner adds nothing to the dialog's wrapped
	 * size.
	 */
	public void showHideProgressBar(boolean show){
		if(show){
			mProgressBar.setVisibility(View.VISIBLE);
		}else{
			mProgressBar.setVisibility(View.GONE);
		}
	}

}
