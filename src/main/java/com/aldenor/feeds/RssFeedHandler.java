/*
 * SAX handler that turns an RSS or Atom document into RssArticle objects plus the channel
 * language. startElement raises a flag for the element being read, characters routes text by that
 * flag into the article or a shared buffer, and endElement copies the buffer into the article and
 * clears the flag. Each item or entry starts a fresh article, which is kept only if it got a
 * title. Read the getters after the parse finishes.
 */
package com.aldenor.feeds;

import android.util.Log;

import com.aldenor.AldenorLog;
import com.aldenor.lockScreen.logic.NewsFeed;
import com.aldenor.lockScreen.models.RssArticle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class RssFeedHandler extends DefaultHandler {

 

	private boolean inLanguage = false;
	private boolean inGuid = false;
	private boolean inTitle = false;
	private boolean inDescription = false;
	private boolean inItem = false;
	private boolean inPubDate = false;
	private boolean inLink = false;
	private boolean inThumbnail = false;
	private boolean inContent = false;

	private RssArticle currentArticle 			= null;
	
	private NewsFeed newsFeed 					= null;

	private ArrayList tempList 					= null;
	private ArrayList articles 					= null;
	private String language 					= null;
	private SimpleDateFormat dateFormat 		= null;
	private GregorianCalendar gcal 				= null;
	/**
	 * One buffer is shared by title, link and description. startElement replaces it when one of
	 * them opens, and endElement nulls it after copying.
	 */
	private StringBuffer textBuffer 			= null;
	private final String feedUrl;

	public RssFeedHandler(String feedUrl) {
		this.feedUrl = feedUrl;
	}

	@Override
	public void startDocument() {
		this.articles = new ArrayList();
		this.currentArticle = new RssArticle();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {

		// Item (RSS) and entry (Atom) open a new article. Other elements count only inside one,
		// except language, which is read only outside items, so channel-level titles are ignored.
		if (!localName.equals("item") && !localName.equals("entry")) {

			if (inItem) {
				if (localName.equals("title")) {
					this.inTitle = true;
					this.textBuffer = new StringBuffer();
				} else if (localName.equals("guid")) {
					this.inGuid = true;
				} else if (localName.equals("pubDate")) {
					this.inPubDate = true;
				} else if (localName.equals("link")) {
					this.inLink = true;
					this.textBuffer = new StringBuffer();
				} else if (localName.equals("description")) {
					this.inDescription = true;
					this.textBuffer = new StringBuffer();
				} else if (localName.equals("enclosure")) {
					String ENCLOSURE = attributes.getValue("url");
					Log.d("NewsXMLHandler", " startElement ENCLOSURE = " + ENCLOSURE);
					this.currentArticle.thumbnailUrl = ENCLOSURE;
				} else if (localName.equals("thumbnail") || localName.equals("content")) {
					this.inThumbnail = true;
					// For media:content and plain content the url attribute is taken as is; for
					// media:thumbnail it is rewritten below.
					if (qName.equals("media:content") || qName.equals("content")) {
						
						this.currentArticle.thumbnailUrl = attributes.getValue("url");
					}else if (qName.equals("media:thumbnail")) {
						
						// For example, a.jpg becomes a.jpg?w=70, a.jpg?s=1 becomes a.jpg?s=1&w=70,
						// and a.jpg?w=120&h=9 becomes a.jpg?w=70, which drops everything after
						// ?w=. A missing url attribute throws, and the exception is only logged.
						try {
							String thumbnail = attributes.getValue("url");
							
							// Force the thumbnail width parameter to 70
							if (!thumbnail.contains("?w="))
							{
								if (!thumbnail.contains("?"))
								{
									thumbnail += "?";
								}
								else
								{
									thumbnail += "&";
								}
								thumbnail += "w=70";
							}
							else
							{
								thumbnail = thumbnail.substring(0, thumbnail.indexOf("?w=")) + "?w=70";
								
							}
							this.currentArticle.thumbnailUrl = thumbnail;
						} catch (Exception e) {
							AldenorLog.logError(e, "v");
						}
					}
				}

			} else {
				if (localName.equals("language")) {
					this.inLanguage = true;
				}
			}
		} else {
			this.inItem = true;
			this.currentArticle = new RssArticle();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName.equals("item") || localName.equals("entry")) {
			inItem = false;
			// Articles without a title are discarded.
			if (currentArticle.title != null) {
				articles.add(currentArticle);
			}
			currentArticle = null;

		} else {

			if (localName.equals("title")) {
				this.inTitle = false;
				// Only an unprefixed title is stored; a prefixed element with the same local name
				// leaves the buffer in place.
				if (textBuffer != null && qName.equals("title")) {
					this.currentArticle.title = textBuffer.toString();
					this.textBuffer = null;
				}
			} else if (localName.equals("description")) {
				this.inDescription = false;
				if (textBuffer != null) {
					this.currentArticle.body = textBuffer.toString();
					// Strips leading markup. With a <div>, everything through the first </div> is
					// removed, so '<div>img</div>Story' becomes 'Story'. Otherwise, if both </p>
					// and </a> appear, only the text between the first </a> and the first </p> is
					// kept, so '<p><a>img</a>Text</p>' becomes 'Text'.
					if (this.currentArticle.body.contains("<div>")) {
						int start = this.currentArticle.body.indexOf("<div>");
						int end = this.currentArticle.body.indexOf("</div>");
						if (end > start && end > 0) {
							this.currentArticle.body = currentArticle.body
									.subSequence(end + "</div>".length(), this.currentArticle.body.length())
									.toString();
						}
					}
					else if(this.currentArticle.body.contains("</p>") && this.currentArticle.body.contains("</a>"))
					{
						int a_start = this.currentArticle.body.indexOf("</a>");
						int end 	= this.currentArticle.body.indexOf("</p>");
						if (end > a_start && end > 0) {
							this.currentArticle.body = currentArticle.body
									.subSequence(a_start + "</a>".length(), end)
									.toString();
						}
					}
					this.textBuffer = null;
				}
			} else if (localName.equals("guid")) {
				this.inGuid = false;
			} else if (localName.equals("pubDate")) {
				this.inPubDate = false;
			} else if (localName.equals("link")) {
				this.inLink = false;
				if (textBuffer != null) {
					this.currentArticle.link = textBuffer.toString();
					this.textBuffer = null;
				}
			} else if (localName.equals("thumbnail") ||
					localName.equals("content") ||
					localName.equals("enclosure")) {
				this.inThumbnail = false;
			} else if (localName.equals("language")) {
				this.inLanguage = false;
			}
		}
	}

	@Override
	public void characters(char ch[], int start, int length) {
		// Title, description and link append, because a parser may deliver one text node in
		// several chunks. Guid and language are overwritten on each call, so only the last chunk
		// remains.
		if (this.inTitle) {
			this.textBuffer.append(new String(ch, start, length));
		} else if (this.inDescription) {
			this.textBuffer.append(new String(ch,start,length));
		} else if (this.inLink) {
			this.textBuffer.append(new String(ch,start,length));
		} else if (this.inGuid) {
			this.currentArticle.guid = new String(ch,start,length);
		} else if (this.inLanguage) {
			this.language = new String(ch,start,length);
		}
	}

	/**
	 * Recoverable warnings and errors are ignored so that parsing goes on past them.
	 */
	@Override
	public void warning(SAXParseException e) {
	}

	@Override
	public void error(SAXParseException e) {
	}

	/**
	 * This only logs; the handler throws nothing itself.
	 */
	@Override
	public void fatalError(SAXParseException e) {
		Log.e("SYSOUT", "in NewsXMLHandler.fatalError()");
	}

	@Override
	public void endDocument() {
		currentArticle = null;
	}

	/**
	 * Null until startDocument runs; afterwards it holds only titled articles, in document order.
	 */
	public ArrayList getArticles() {
		return articles;
	}

	/**
	 * The last language text seen outside items, or null when there is none.
	 */
	public String getLanguage() {
		return language;
	}
}
