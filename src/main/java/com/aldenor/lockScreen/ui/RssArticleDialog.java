/*
 * Shows one RSS article in an AldenorDialog, with the bold title and the body as its text and a
 * "Read More..." button that runs OpenRssArticleInBrowserRunnable for the article and its
 * position.
 */
package com.aldenor.lockScreen.ui;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.aldenor.lockScreen.Actions.OpenRssArticleInBrowserRunnable;
import com.aldenor.lockScreen.models.RssArticle;
import com.aldenor.utils.TextDirectionHelper;

public class RssArticleDialog {

	private static final String READ_MORE = "Read More...";
	private Context context;
	private RssArticle rssArticle;
	private int rssPosition;

	public RssArticleDialog(Context context, RssArticle rssArticle,
			int rssPosition) {
		this.context = context;
		this.rssArticle = rssArticle;
		this.rssPosition = rssPosition;
	}

	private Spanned createTitle() {
		// The title is HTML-escaped so its characters appear literally, while the body goes
		// through sanitizeHtml and keeps its markup for Html.fromHtml; two line breaks separate
		// them.
		String str = "<b>" + TextUtils.htmlEncode(rssArticle.title) + "</b><BR/><BR/>"
				+ TextDirectionHelper.sanitizeHtml(rssArticle.body);

		return Html.fromHtml(str);
	}

	public void show() {
		AldenorDialog dialog = new AldenorDialog(this.context, READ_MORE,
				createTitle(), new OpenRssArticleInBrowserRunnable(rssArticle,
						rssPosition));
		dialog.show();
	}
}
