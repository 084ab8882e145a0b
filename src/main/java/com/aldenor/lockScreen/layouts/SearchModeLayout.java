/*
 * Builds the search screen's view tree in code. A black vertical root holds a padded container;
 * inside it, a rounded-frame row lays a clear button over the right end of an autocomplete search
 * bar; a transparent list for completions sits below the container. createView runs the builders
 * leaves-first, because each builder adds views that earlier builders created, and then returns
 * the root. The getters hand the inner widgets to the caller for wiring, and they return null
 * until createView has run.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.aldenor.lockScreen.drawables.CustomShapeDrawable;
import com.aldenor.lockScreen.ui.SearchBarAutoCompleteTextView;
import com.aldenor.utils.Dimens;

public class SearchModeLayout {

	/**
	 * Constant identifiers.
	 */
	private static final int ROOT_ID = 9990;
	/**
	 * Fixed id given to the search bar; the completion list's BELOW rule names it as its anchor.
	 */
	private static final int SEARCH_BAR = 1003;

	/**
	 * Parent(s).
	 */
	private Context context;

	/**
	 * Components.
	 */
	private ImageButton clearSearchButton;
	private LinearLayout root;
	private SearchBarAutoCompleteTextView searchBar;
	private ListView searchCompletion;
	private RelativeLayout searchBarContainer;
	private RelativeLayout searchBarRow;


	public SearchModeLayout(Context context) {
		this.context = context;
	}

	/**
	 * Returns fresh RelativeLayout params sized to content in both directions, so rules added by
	 * one caller never leak into another view's params.
	 */
	private RelativeLayout.LayoutParams RelativeLayoutWrapped() {

		return new RelativeLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT
		);
	}

	/**
	 * Like the helper above, but the params fill the parent's width and wrap the content's height.
	 */
	private RelativeLayout.LayoutParams RelativeLayoutWrappedHeight() {

		return new RelativeLayout.LayoutParams (
			LayoutParams.MATCH_PARENT,
			LayoutParams.WRAP_CONTENT
		);
	}

	private void buildClearSearchButton() {

		RelativeLayout.LayoutParams clearSearchButtonLayoutParams = RelativeLayoutWrapped();
		// Pinned to the right edge and centred vertically, the button lies over the right end of
		// the full-width search bar, which is why the bar keeps a wide right padding.
		clearSearchButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		clearSearchButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		clearSearchButtonLayoutParams.setMargins(0, 0, 0, 0);

		clearSearchButton = new ImageButton(context);
		clearSearchButton.setLayoutParams(clearSearchButtonLayoutParams);
		// The left padding is much larger than the right, so the button grows toward the text side
		// of the bar.
		clearSearchButton.setPadding(
			Dimens.toWidthPx(19),
			Dimens.toVisibleHeightPx(3),
			Dimens.toWidthPx(5),
			Dimens.toVisibleHeightPx(5)
		);

		// No image is set here, so the button shows nothing until the caller gives it one through
		// getClearSearchButton.
		clearSearchButton.setBackgroundColor(Color.TRANSPARENT);
	}

	private void buildRoot() {

		root = new LinearLayout(context);
		root.setId(ROOT_ID);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
			LayoutParams.MATCH_PARENT,
			LayoutParams.MATCH_PARENT
		);

		root.setBackgroundColor(Color.BLACK);
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		root.setLayoutParams(layoutParams);
		root.setOrientation(LinearLayout.VERTICAL);
		// Both children must already exist: createView builds the container and the completion
		// list before calling this, and the vertical orientation puts the container above the
		// list.
		root.addView(searchBarContainer);
		root.addView(searchCompletion);
	}

	private void buildSearchBar() {

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
			LayoutParams.MATCH_PARENT,
			LayoutParams.WRAP_CONTENT
		);

		searchBar = new SearchBarAutoCompleteTextView(context);
		searchBar.setId(SEARCH_BAR);
		// A threshold of 1 lets the autocomplete drop-down appear after the first typed character.
		searchBar.setThreshold(1);
		// The keyboard shows a search action, and input is single-line text with sentence
		// capitalisation.
		searchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchBar.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
		// The drop-down popup and the bar itself are transparent, so the black root and the row's
		// frame show through.
		searchBar.setDropDownBackgroundResource(android.R.color.transparent);
		searchBar.setHorizontallyScrolling(true);
		searchBar.setSingleLine(true);
		searchBar.setBackgroundColor(Color.TRANSPARENT);
		searchBar.setTextColor(Color.parseColor("#FFFFFFFF"));
		searchBar.setHintTextColor(Color.parseColor("#FFFFFFFF"));
		searchBar.setLayoutParams(layoutParams);
		searchBar.setCursorVisible(true);
		// The right padding of 50 keeps typed text from running under the clear button that
		// overlaps the bar's right end.
		searchBar.setPadding(
			Dimens.toWidthPx(19),
			Dimens.toVisibleHeightPx(16),
			Dimens.toWidthPx(50),
			Dimens.toVisibleHeightPx(22)
		);
	}

	private void buildSearchBarContainer() {

		RelativeLayout.LayoutParams layoutParams = RelativeLayoutWrappedHeight();

		searchBarContainer = new RelativeLayout(context);
		searchBarContainer.setLayoutParams(layoutParams);
		searchBarContainer.setPadding(
			Dimens.toWidthPx(7),
			Dimens.toVisibleHeightPx(7),
			Dimens.toWidthPx(7),
			Dimens.toVisibleHeightPx(7)
		);

		// searchBarRow must be built first; createView calls buildSearchBarRow just before this.
		searchBarContainer.addView(searchBarRow);
	}

	private void buildSearchBarRow() {

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
			LayoutParams.MATCH_PARENT,
			LayoutParams.WRAP_CONTENT
		);

		layoutParams.setMargins(
			Dimens.toWidthPx(10),
			Dimens.toVisibleHeightPx(5),
			Dimens.toWidthPx(10),
			Dimens.toVisibleHeightPx(10)
		);

		// The eight values are an x and y radius for each corner, so every corner gets a radius of
		// 2; the null inset and inner radii give a solid rounded rectangle with no hole.
		RoundRectShape shape = new RoundRectShape (
			new float[] {2, 2, 2, 2, 2, 2, 2, 2}, null, null
		);

		CustomShapeDrawable rectangle = new CustomShapeDrawable(shape);
		rectangle.setFrameColour (131, 131, 131);

		searchBarRow = new RelativeLayout(context);
		searchBarRow.setBackgroundColor(Color.TRANSPARENT);
		// This drawable replaces the transparent colour set on the previous line, so the row ends
		// up with the framed rounded rectangle.
		searchBarRow.setBackgroundDrawable(rectangle);
		searchBarRow.setLayoutParams(layoutParams);
		// Because the button is added after the bar, it is drawn later and stays on top where the
		// two overlap.
		searchBarRow.addView(searchBar);
		searchBarRow.addView(clearSearchButton);
	}

	private void buildSearchCompletion() {

		RelativeLayout.LayoutParams layoutParams;

		layoutParams = RelativeLayoutWrapped();
		layoutParams.addRule(RelativeLayout.BELOW, SEARCH_BAR);
		searchCompletion = new ListView(context);
		searchCompletion.setBackgroundColor(Color.TRANSPARENT);
		searchCompletion.setLayoutParams(layoutParams);
	}

	public View createView() {

		// Order matters: the bar and button exist before the row adds them, the row before the
		// container, and the container and completion list before the root.
		buildSearchBar();
		buildClearSearchButton();
		buildSearchBarRow();
		buildSearchBarContainer();
		buildSearchCompletion();
		buildRoot();

		return root;
	}

	public ImageView getClearSearchButton() {
		return clearSearchButton;
	}

	public SearchBarAutoCompleteTextView getSearchBar() {
		return searchBar;
	}

	public RelativeLayout getSearchBarRow() {
		return searchBarRow;
	}

	public ListView getSearchCompletion() {
		return searchCompletion;
	}
}
