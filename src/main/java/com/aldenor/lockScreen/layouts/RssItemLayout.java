/*
 * Builds one RSS list row in code. The row has a bold white title at the top left, a square
 * 120-unit thumbnail on the right, and a small blue date-and-source line at the bottom left,
 * inside a fixed-height transparent root. createLayout makes the views and then calls refresh.
 * refresh copies the current RssArticle's title, date stamp and source name into the text views,
 * and loads or hides the thumbnail. setArticle only swaps the article, so a later refresh is
 * needed to show it, and refresh must not run before createLayout has built the views.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldenor.StringUtils;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.models.RssArticle;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

public class RssItemLayout {
	private static final int THUMBNAIL = 1011;
	private static final int TITLE = 1012;

	private Context context;
	private RssArticle mArticle;

	private RelativeLayout rootLayout;
	private ImageView thumbnail;
	public TextView txtTitle;
	private TextView txtBottomSection;

	private final int START_INDEX = 60;
	private final int ROW_LENGTH = 68;

	public RssItemLayout(Context context, RssArticle article) {
		this.context = context;
		mArticle = article;
	}

	private String getContentToShow(String rawText) {
		boolean trimText = true;
		int index = rawText.indexOf(" ", START_INDEX);
		if (index == -1) {
			index = rawText.length();
			trimText = false;
		}

		String text = rawText.substring(0, index);

		if (text.length() > ROW_LENGTH) {
			index = text.lastIndexOf(" ", ROW_LENGTH);
			text = text.substring(0, index) + "\n" + text.substring(index + 1);
		}

		if (trimText)
			text += "...";

		return text;
	}

	public void createLayout() {

		// offer Title text
		txtTitle = new TextView(context);
		txtTitle.setId(TITLE);
		txtTitle.setTextSize(Dimens.toTextSize(8));
		txtTitle.setTypeface(null, Typeface.BOLD);

		RelativeLayout.LayoutParams rltParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rltParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// The title stops left of the thumbnail id. RelativeLayout resolves rules by id at layout
		// time, so it does not matter that the thumbnail gets its id a few lines later, as long as
		// both are children of the same root.
		rltParams.addRule(RelativeLayout.LEFT_OF, THUMBNAIL);
		txtTitle.setLayoutParams(rltParams);
		txtTitle.setTextColor(Color.WHITE);

		// init thumbnail image view
		thumbnail = new ImageView(context);
		thumbnail.setId(THUMBNAIL);

		RelativeLayout.LayoutParams thumbParam = new RelativeLayout.LayoutParams(
				Dimens.toVisibleHeightPx(120),
				Dimens.toVisibleHeightPx(120));
		thumbParam.setMargins(Dimens.toWidthPx(0),
				Dimens.toVisibleHeightPx(8), Dimens.toWidthPx(0),
				Dimens.toVisibleHeightPx(8));
		thumbParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		thumbnail.setLayoutParams(thumbParam);

		rootLayout = new RelativeLayout(context);
		AbsListView.LayoutParams rltRootParams = new AbsListView.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				Dimens.toVisibleHeightPx(140));
		rootLayout.setPadding(Dimens.toWidthPx(16),
				Dimens.toVisibleHeightPx(8), Dimens.toWidthPx(16),
				Dimens.toVisibleHeightPx(8));
		rootLayout.setBackgroundColor(Color.TRANSPARENT);
		rootLayout.setLayoutParams(rltRootParams);

		rootLayout.addView(thumbnail);
		rootLayout.addView(txtTitle);

		RelativeLayout.LayoutParams noteParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				Dimens.toVisibleHeightPx(100));
		noteParams.addRule(RelativeLayout.BELOW, txtTitle.getId());
		noteParams.addRule(RelativeLayout.LEFT_OF, thumbnail.getId());

		txtBottomSection = new TextView(context);

		RelativeLayout.LayoutParams rltTxtTimeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Bottom-left placement keeps the date-and-source line under the title area whatever the
		// thumbnail does.
		rltTxtTimeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rltTxtTimeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		txtBottomSection.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		txtBottomSection.setLayoutParams(rltTxtTimeParams);
		txtBottomSection.setTextColor(Color.parseColor("#00a2e1"));
		txtBottomSection.setTextSize(Dimens.toTextSize(5));
		rootLayout.addView(txtBottomSection);

		refresh();
	}

	public View getView() {
		return rootLayout;
	}

	public void refresh() {
		txtTitle.setText(mArticle.title);
		// These two calls fill sourceName and dateStamp, which are read on the next line, so they
		// must run first.
		mArticle.calcSourceName();
		mArticle.calcDate();

		txtBottomSection.setText(mArticle.dateStamp+"  |  "+mArticle.sourceName);

		// A non-empty URL makes the thumbnail visible and loads it at 120×120. Otherwise it is set
		// to GONE. Visibility is set in both branches because a row may be reused for another
		// article.
		if (!StringUtils.isEmpty(mArticle.thumbnailUrl)) {

			int width = Dimens.toVisibleHeightPx(120);
			int height = Dimens.toVisibleHeightPx(120);
			thumbnail.setVisibility(View.VISIBLE);
			DependencyManager.get(ImageLoader.class).display(mArticle.thumbnailUrl, thumbnail,  width, height, true);
		} else {
			thumbnail.setVisibility(View.GONE);
		}

	}

	public void setArticle(RssArticle article) {
		// Does not refresh; the views keep the old article's content until refresh is called.
		mArticle = article;
	}
}
