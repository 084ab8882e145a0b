/*
 * A Runnable for a click on an RSS article. It first records an RssArticleClickedEvent with the
 * selected tab's id and name, the article position and the link. It then has the shared
 * ActionExecutor run an OpenBrowserAction for the link. As a result the click is logged at once,
 * while the browser may wait for the pattern unlock.
 */
package com.aldenor.lockScreen.Actions;

import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.RssArticleClickedEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.models.RssArticle;

public class OpenRssArticleInBrowserRunnable implements Runnable {
	
	private RssArticle rssArticle;
	private int rssPosition;
	
	
	public OpenRssArticleInBrowserRunnable(RssArticle rssArticle, int rssPosition) {
		super();
		this.rssArticle = rssArticle;
		this.rssPosition = rssPosition;
	}
	
	private void notifyRemoteLogger()     {
		RssArticleClickedEvent logRequest = new RssArticleClickedEvent(LockScreenApp.getInstance().getSelectedTabId(), LockScreenApp.getInstance().getSelectedTabName(), rssPosition, rssArticle.link);
		CommandBucket.getInstance().accept(logRequest);
	}
	
	@Override
	public void run() {
		notifyRemoteLogger();
		ActionExecutor actionExecutor = DependencyManager.get(ActionExecutor.class);
		actionExecutor.execute(new OpenBrowserAction(rssArticle.link), null);
	}
}
