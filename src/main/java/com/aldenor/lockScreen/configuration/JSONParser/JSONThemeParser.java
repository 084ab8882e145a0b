/*
 * Applies a theme JSON object to the shared layout configuration taken from DependencyManager. The
 * background is replaced only when the configuration reports default or the background state is
 * NONE: the state becomes OFF, and if a "background" URL is present the bitmap is downloaded and
 * handed to UpdateCustomBackgroundAction. Four optional image URLs are then copied into the theme.
 * The same JSON object is passed to SlidingTabParser for the sliding-tab icons, and the notice
 * icons are filled last by parseNotice.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import android.content.Context;
import android.graphics.Bitmap;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.Actions.UpdateCustomBackgroundAction;
import com.aldenor.lockScreen.configuration.Background;
import com.aldenor.lockScreen.configuration.Notice;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.configuration.interfaces.IJsonParser;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.imageSources.OnlineGallerySource;
import com.aldenor.utils.ContextManager;
import com.aldenor.utils.ImageDownloader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * configuration parser 
 *
 */
public class JSONThemeParser implements IJsonParser {


	/**
	 * Requires a "notice" object holding all four string keys. getJSONObject and getString throw
	 * JSONException on a missing key, and any setters already called keep their new values.
	 */
	private void parseNotice(JSONObject json, ILayoutConfiguration configuration) throws JSONException {
		
		JSONObject noticeJson = json.getJSONObject("notice");		
		
		Notice notice = configuration.Theme().Notice();
		
		notice.setNoticeSearchIcon(noticeJson.getString("searchIcon"));	
		notice.setNoticeLockScreenIcon(noticeJson.getString("lockscreenIcon"));
		notice.setNoticeAcceptIcon(noticeJson.getString("acceptIcon"));
		notice.setNoticeSkipIcon(noticeJson.getString("skipIcon"));		
	}


	@Override
	public void parse(JSONObject json) throws JSONException {
		
		ILayoutConfiguration configuration = DependencyManager.get(ILayoutConfiguration.class);
		Context context = ContextManager.getInstance().getContext();
		
		Background background = configuration.Theme().Background();

		// Any other background state leaves the current background untouched.
		if (configuration.isDefault() || background.getBackgroundState() == UserSettingsState.NONE) {
			// The state is set to OFF even when the JSON has no "background" key, so a theme
			// without one leaves the background OFF.
			background.setBackgroundState(UserSettingsState.OFF);
			
		    if (json.has("background")) {				
		    	final String backgroundImageUrl = json.getString("background");			    	
		    	final OnlineGallerySource bgSource = new OnlineGallerySource(backgroundImageUrl);
				// The bitmap is fetched before the action is built, so parse waits until
				// downloadBitmap returns.
				Bitmap bgBmp = ImageDownloader.downloadBitmap(backgroundImageUrl);
				UpdateCustomBackgroundAction updateAction = new UpdateCustomBackgroundAction(bgBmp, bgSource);
				updateAction.execute(context, null);
		    }
		}

		// The next four keys are optional, and an absent key leaves the existing value in place.
		if (json.has("tutorialImageURL")) {
			String value = json.getString("tutorialImageURL");
			configuration.Theme().setTutorialImageUrl(value);
		}

		if (json.has("searchBoxImg")) {
			String value = json.getString("searchBoxImg");
			configuration.Theme().setSearchBoxImageUrl(value);
		}

		if (json.has("searchPageDropIcon")) {
			String value = json.getString("searchPageDropIcon");
			configuration.Theme().setSearchPageDropIconUrl(value);
		}
		
		if (json.has("homebaseIcon")) {
			String value = json.getString("homebaseIcon");
			configuration.setHomeBaseDropIcon(value);
		}
				
		// The parser receives the whole top-level object and looks up the configuration in its own
		// constructor.
		SlidingTabParser stParser = new SlidingTabParser();
		stParser.parse(json);
		
		
		// The notice is parsed last, so a missing "notice" throws only after the background, URLs
		// and sliding-tab icons have already been applied.
		parseNotice(json, configuration);
	}
}
