/*
 * Builds one row view for an autocomplete list: a blue title with an empty image slot at each end,
 * over a background that turns translucent grey when focused or pressed. createView() runs the
 * builders in a fixed order, because buildRoot() reads the states drawable and adds the title and
 * both images, which must already exist. Callers set the title text and the images through the
 * getters after createView(); before it, every getter returns null.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldenor.utils.Dimens;

public class AutoCompleteItemLayout {

	private Context context;
	
	private StateListDrawable states;

	public static final int TITLE_ID = 5000;
	public static final int IMG_COMMIT_SEARCH_ID = 5001;
	public static final int IMG_COMMIT_SEARCH_LEFT_ID = 5002;
	
	private RelativeLayout root;
	private TextView mTitleTxt;
	private ImageView mImgCommitSearch;
	private ImageView mImgCommitSearchLeft;
	
	public AutoCompleteItemLayout(Context context) {
		this.context = context;
	}
	
	/**
	 * Creates an empty ImageView pinned to the row's right edge and centred vertically; no image
	 * is set here.
	 */
	private void buildCommitSearchImage() {
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		layout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layout.setMargins(Dimens.width(0), Dimens.height(0), Dimens.width(0), Dimens.height(10));
		
		mImgCommitSearch = new ImageView(context);
		mImgCommitSearch.setId(IMG_COMMIT_SEARCH_ID);
		mImgCommitSearch.setLayoutParams(layout);
	}
	
	private void buildLeftCommitSearchImage() {
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		layout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		layout.setMargins(Dimens.width(0), Dimens.height(0), Dimens.width(0), Dimens.height(10));
		
		mImgCommitSearchLeft = new ImageView(context);
		mImgCommitSearchLeft.setId(IMG_COMMIT_SEARCH_LEFT_ID);
		mImgCommitSearchLeft.setLayoutParams(layout);
	}
	
	/**
	 * Uses AbsListView.LayoutParams, the type a list expects on its row views, at full width and
	 * as tall as its content.
	 */
	private void buildRoot() {
		AbsListView.LayoutParams rootLayoutParams =
			new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		root = new RelativeLayout(context);
		root.setBackgroundDrawable(states);
		root.setLayoutParams(rootLayoutParams);
		
		// Children draw in the order they are added, so both images draw over the full-width title
		// where they overlap it.
		root.addView(mTitleTxt);
		root.addView(mImgCommitSearch);
		root.addView(mImgCommitSearchLeft);
	}
	
	private void buildStates() {
		// 0xFF000000 has full alpha, so a row in neither state has an opaque black background.
		ColorDrawable transperent = new ColorDrawable(0xFF000000);
		
        RoundRectShape btnRoundRectShape = new RoundRectShape(new float[] { 2, 2, 2, 2, 2, 2, 2, 2 }, null, null);
		ShapeDrawable backgroundDrawable = new ShapeDrawable(btnRoundRectShape);
		// Alpha 0x66 makes the highlight a translucent grey over whatever lies beneath the row.
		backgroundDrawable.getPaint().setColor(0x665A5A5A);
		backgroundDrawable.getPaint().setStrokeWidth(1);
        
		states = new StateListDrawable();
		// Focused is tested before pressed, but both entries use the same drawable, so either
		// state shows the same grey.
		states.addState(new int[]{android.R.attr.state_focused}, backgroundDrawable );
		states.addState(new int[]{android.R.attr.state_pressed}, backgroundDrawable );
		// The empty set matches every state, so it comes last.
		states.addState(new int[] { }, transperent);
	}
	
	private void buildTitle() {
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The title fills the row with a 15-unit margin and 10-unit padding on every side, so
		// these set the row's height around the text.
		layout.setMargins(Dimens.width(15), Dimens.height(15), Dimens.width(15), Dimens.height(15));
		layout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		
		mTitleTxt =  new TextView(context);
		mTitleTxt.setId(TITLE_ID);
		mTitleTxt.setTextSize(Dimens.textSize(11));
		mTitleTxt.setTypeface(null, Typeface.NORMAL);
		mTitleTxt.setTextColor(Color.parseColor("#ff33b5e5"));
		mTitleTxt.setLayoutParams(layout);
		mTitleTxt.setPadding(Dimens.width(10), Dimens.height(10), Dimens.width(10), Dimens.height(10));
	}
	
	/**
	 * Each call builds a fresh set of views and replaces the ones the getters return.
	 */
	public View createView() {
		buildStates();
		buildTitle();
		buildCommitSearchImage();
		buildLeftCommitSearchImage();
		buildRoot();
		
		return root;
	}
	
	public ImageView getCommitSearch() {
		return mImgCommitSearch;
	}
	
	public ImageView getCommitSearchLeft() {
		return mImgCommitSearchLeft;
	}

	public RelativeLayout getRoot() {
		return root;
	}
	
	public TextView getTitle() {
		return mTitleTxt;
	}
}
