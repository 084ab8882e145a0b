/*
 * Parses the configured tab array by sending each entry, by its lowercased type, to the
 * IJSONTabParser registered for it in the constructor. It then replaces the shared configuration's
 * tab list with the tabs produced. Types with no handler are logged and skipped.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.EmptyTabParser;
import com.aldenor.lockScreen.configuration.WeatherTabJSONParser;
import com.aldenor.lockScreen.configuration.interfaces.IJSONTabParser;
import com.aldenor.lockScreen.configuration.interfaces.IJsonParser;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.ITab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONTabsParser implements IJsonParser
{
	/**
	 * Keys must be lowercase because lookups lowercase the type, so "HTML" and "Html" both reach
	 * HtmlTabJSONParser.
	 */
	Map<String, IJSONTabParser> handlers = new HashMap<String, IJSONTabParser>();;

	public JSONTabsParser()
	{
		handlers.put("notification", new NotificationJSONParser());
		handlers.put("weather", new WeatherTabJSONParser());
		handlers.put("html", new HtmlTabJSONParser());
		handlers.put("rss", new RssTabJSONParser());
		handlers.put("empty", new EmptyTabParser());
		handlers.put("widget", new WidgetTabJSONParser());
		handlers.put("offerwall", new OfferWallTabJSONParser());
		handlers.put("addscreens", new AddScreensTabJSONParser());
		handlers.put("native", new NativeTabParser());
	}

	@Override
	public void parse(JSONObject setting) throws JSONException
	{
		// Reads the array under "tab". The two-argument form lets a caller choose another key.
		parse(setting, "tab");
	}

	public void parse(JSONObject setting, String key) throws JSONException
	{
		ArrayList<ITab> tabsList = new ArrayList<ITab>();

		// A missing type, an entry that is not an object, or a handler's JSONException ends the
		// parse before setTabs, so the previous tab list stays in place.
		JSONArray tabs = setting.getJSONArray(key);
		for (int i = 0; i < tabs.length(); i++)
		{
			JSONObject tab = tabs.getJSONObject(i);
			String tabType = tab.getString("type");
			IJSONTabParser handler = handlers.get(tabType.toLowerCase());
			if (handler == null)
			{
				// "launcher" entries configure the quick access apps instead of a tab
				if (tabType.toLowerCase().equals("launcher"))
				{
					QuickAccessAppsJSONParser quickAccessAppsJSONParser = new QuickAccessAppsJSONParser();
					quickAccessAppsJSONParser.parse(tab);
				}

				// The warning is logged for launcher entries too, because "launcher" has no
				// handler in the map.
				AldenorLog
						.logWarning("json tabs parser - could not find a parser for tab type - "
								+ tabType + " tab ignored");
				continue;
			}

			ITab tabInstance = handler.parseTab(tab);
			// A handler may return null to leave a tab out of the list.
			if (tabInstance != null)
			{
				tabsList.add(tabInstance);
			}
		}

		// setTabs is called even when the list is empty, for example when the array has no entries
		// or every type is unknown.
		DependencyManager
				.get(ILayoutConfiguration.class).Tabs().setTabs(tabsList);
	}
}
