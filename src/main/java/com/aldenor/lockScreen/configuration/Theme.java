/*
 * Stores four image URLs and a rounding flag in the PreferencesPropertyStore base, each addressed
 * by a ConfigurationEntry that carries its key, default and type. Every getter and setter passes
 * straight to the base get or set for its entry. The class also owns Background, SlidingTab and
 * Notice objects and merges their JSON on request.
 */
package com.aldenor.lockScreen.configuration;

import com.aldenor.utils.ConfigurationEntry;
import com.aldenor.utils.PreferencesPropertyStore;

import org.json.JSONException;
import org.json.JSONObject;


public class Theme extends PreferencesPropertyStore implements ITheme {

	/**
	 * These default URLs keep the literal SCREENSIZE path segment, and this class does not
	 * substitute it.
	 */
	public static final ConfigurationEntry TutorialImageUrlProperty = ConfigurationEntry.create("tutorialImageURL", "http://cdn1.vendor.example/android/drawable-SCREENSIZE/welcomeShare.png", String.class);
	public static final ConfigurationEntry SearchBoxImageUrlProperty = ConfigurationEntry.create("searchBoxImg", "http://cdn1.vendor.example/android/drawable-SCREENSIZE/searchBox.png", String.class);
	public static final ConfigurationEntry SearchPageDropIconUrlProperty = ConfigurationEntry.create("searchPageDropIcon", "http://cdn1.vendor.example/android/drawable-SCREENSIZE/search_icon.png", String.class);
	public static final ConfigurationEntry HomeBaseDropIconUrlProperty = ConfigurationEntry.create("homebaseIcon", "http://cdn1.vendor.example/android/drawable-SCREENSIZE/screenalize.png", String.class);
	/**
	 * Defaults to false and is written only through setRoundingRequired.
	 */
	public static final ConfigurationEntry RoundingRequiredProperty = ConfigurationEntry.create("RoundingRequired", false, Boolean.class);

	/**
	 * Each Theme builds its own nested objects, and the accessors hand back these same instances,
	 * so changes made through them show up in later getJSONData output.
	 */
	private Background background = new Background();
	private SlidingTab slidingTab = new SlidingTab();
	private Notice notice = new Notice();

	/** ITheme interface support */

	@Override
	public String getSearchPageDropIconUrl() {
		return get(SearchPageDropIconUrlProperty);
	}

	@Override
	public void setSearchPageDropIconUrl(String searchPageDropIconURL) {
		set(SearchPageDropIconUrlProperty, searchPageDropIconURL);		
	}

	@Override
	public String getHomeBaseDropIconUrl() {
		return get(HomeBaseDropIconUrlProperty);
	}

	@Override
	public void setHomeBaseDropIconUrl(String homeBaseDropIconURL) {
		set(HomeBaseDropIconUrlProperty, homeBaseDropIconURL);		
	}

	@Override
	public String getTutorialImageUrl() {
		return get(TutorialImageUrlProperty);
	}

	@Override
	public void setTutorialImageUrl(String tutorialImageURL) {
		set(TutorialImageUrlProperty, tutorialImageURL);			
	}

	@Override
	public String getSearchBoxImageUrl() {
		return get(SearchBoxImageUrlProperty);
	}

	@Override
	public void setSearchBoxImageUrl(String searchBoxImageURL) {
		set(SearchBoxImageUrlProperty, searchBoxImageURL);		
	}

	@Override
	public JSONObject getJSONData() {
		// The result holds only the three nested objects; the URL properties and the rounding flag
		// are left out. If a put throws, the stack trace is printed and the partly filled object
		// is returned without the keys that come after the failing one.
		JSONObject proxy = new JSONObject();
		try {
			proxy.put("background", background.getJSONData());
			proxy.put("slidingTab", slidingTab.getJSONData());
			proxy.put("notice", notice.getJSONData());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return proxy;
	}

	@Override
	public Background Background() {
		return background;
	}

	@Override
	public ISlidingTab SlidingTab() {
		// Returned as the ISlidingTab interface, while Background() and Notice() return concrete
		// types.
		return slidingTab;
	}

	@Override
	public Notice Notice() {
		return notice;
	}

	public void setRoundingRequired(boolean rounding)
	{
		set (RoundingRequiredProperty, rounding);
	}

}
