/*
 * SAX handler that collects the non-empty data attribute of each suggestion element into a list,
 * in document order.
 */
package com.aldenor.feeds;

import com.aldenor.SettingsUrlProvider;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class SuggestionsHandler extends DefaultHandler {

	static final boolean debugMode = SettingsUrlProvider.debugMode;

	

	private ArrayList suggestions;

	public ArrayList getSuggestions() {
		return suggestions;
	}

	/**
	 * The list is replaced at each document start and is null before any parse.
	 */
	@Override
	public void startDocument() {
		suggestions = new ArrayList();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes atts) {
		if (localName != null && localName.equals("suggestion")) {
			String data = atts.getValue("data");
			if(data!=null && data.length()>0)
			{
				this.suggestions.add(data);
			}
		}
	}

}
