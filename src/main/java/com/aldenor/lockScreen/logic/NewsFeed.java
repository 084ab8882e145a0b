/*
 * Plain data holder for one feed: its ids, title, image URL, link and an untyped article list.
 * hasArticles treats a null list as empty.
 */
package com.aldenor.lockScreen.logic;

import java.util.ArrayList;

public class NewsFeed {
	public long feedId;
	public long subscriptionId;
	
	public String title;
	public String imageUrl;
	public String link;

	public ArrayList articles = null;
    
	public boolean hasArticles() {
		return ((articles != null) && (!articles.isEmpty()));
	}
}
