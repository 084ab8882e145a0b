/*
 * Keeps four optional string settings, each keyed by a static ConfigurationEntry and read and
 * written through the get and set methods inherited from PreferencesPropertyStore. The entries are
 * built with createWithoutDefault, so no fallback value is supplied here. getJSONData packs the
 * four entries into one object under the same names as their keys.
 */
package com.aldenor.lockScreen.configuration;

import com.aldenor.utils.ConfigurationEntry;
import com.aldenor.utils.PreferencesPropertyStore;

import org.json.JSONException;
import org.json.JSONObject;

public class Notice extends PreferencesPropertyStore
{
	public static final ConfigurationEntry NoticeAcceptIconProperty = ConfigurationEntry.createWithoutDefault("acceptIcon", String.class);
	public static final ConfigurationEntry NoticeSearchIconProperty = ConfigurationEntry.createWithoutDefault("searchIcon", String.class);
	public static final ConfigurationEntry NoticeLockScreenIconProperty = ConfigurationEntry.createWithoutDefault("lockscreenIcon", String.class);
	public static final ConfigurationEntry NoticeSkipIconProperty = ConfigurationEntry.createWithoutDefault("skipIcon", String.class);
	
	@Override
	public JSONObject getJSONData()
	{
		JSONObject result = new JSONObject();

		try
		{
			// The keys are repeated here as literals rather than taken from the entries, so
			// renaming an entry's key means changing it here too. Each value is whatever the entry
			// itself serializes, not the result of get.
			result.put("acceptIcon", NoticeAcceptIconProperty.getJSONData());
			result.put("searchIcon", NoticeSearchIconProperty.getJSONData());
			result.put("lockscreenIcon", NoticeLockScreenIconProperty.getJSONData());
			result.put("skipIcon", NoticeSkipIconProperty.getJSONData());
		}
		catch (JSONException e)
		{
			// On a JSONException the object built so far is still returned, possibly missing the
			// later keys.
			e.printStackTrace();
		}

		return result;
	}
	
	public String getNoticeAcceptIcon() {
		// This casts whatever the store holds. A stored value of another type would throw
		// ClassCastException here, and the same applies to the three other getters.
		return (String) get(NoticeAcceptIconProperty);
	}
	
	public String getNoticeSearchIcon()
	{
		return (String) get(NoticeSearchIconProperty);
	}

	public String getNoticeLockScreenIcon()
	{
		return (String) get(NoticeLockScreenIconProperty);
	}

	public String getNoticeSkipIcon()
	{
		return (String) get(NoticeSkipIconProperty);
	}

	public void setNoticeAcceptIcon(String url)
	{

		set(NoticeAcceptIconProperty, url);

	}

	public void setNoticeSearchIcon(String url)
	{
		set(NoticeSearchIconProperty, url);
	}

	public void setNoticeLockScreenIcon(String url)
	{
		set(NoticeLockScreenIconProperty, url);
	}
	
	public void setNoticeSkipIcon(String url)
	{
		set(NoticeSkipIconProperty, url);
	}

}
