/*
 * Applies theme JSON to the three sliding-tab icons of the shared layout configuration. The
 * constructor looks up the configuration and its sliding tab once, and every method works on those
 * instances. parse updates the main, left and right icons in that order. Each icon is overwritten
 * only when the configuration reports default or the relevant user setting is NONE.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import android.graphics.Bitmap;

import com.aldenor.core.DependencyManager;
import com.aldenor.notifications.ShortcutAction;
import com.aldenor.lockScreen.Actions.UpdateLogoAction;
import com.aldenor.lockScreen.configuration.ISlidingTab;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.configuration.interfaces.IJsonParser;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.imageSources.OnlineGallerySource;
import com.aldenor.utils.ContextManager;
import com.aldenor.utils.resources.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class SlidingTabParser implements IJsonParser {

	/**
	 * Resolved once in the constructor, so a configuration registered later is not seen by this
	 * instance.
	 */
	private ILayoutConfiguration layoutConfiguration;
	private ISlidingTab slidingTab;
	
	public SlidingTabParser() {	
		
		layoutConfiguration = DependencyManager.get(ILayoutConfiguration.class);
		slidingTab = layoutConfiguration.Theme().SlidingTab();
	}
	
	private void parseLeftSlidingTabIcon(JSONObject json) throws JSONException {
		
		JSONObject leftIconJson = json.getJSONObject("leftIcon");

		// "leftIcon" is read before the condition, so a missing key throws even when the icon
		// would not be changed. Otherwise the icon is replaced when the configuration is default,
		// or when the custom unlock sound state is NONE and the current behaviour is UNLOCK.
		if (layoutConfiguration.isDefault() || (layoutConfiguration.getUserSettings().getCustomUnlockSoundState() == UserSettingsState.NONE && layoutConfiguration.Theme().SlidingTab().getLeftSlidingTabIcon().getBehaviour() == ShortcutAction.UNLOCK)) {
			new JSONIconWithBehaviorParser().parse(leftIconJson, layoutConfiguration.Theme().SlidingTab().getLeftSlidingTabIcon());
		}
	}

	private void parseMainSlidingTabIcon(JSONObject json) throws JSONException {
		
		// The main icon is replaced only when the configuration is default or the custom logo
		// image state is NONE. In that case both "image" and "hoverImage" are required.
		if (layoutConfiguration.isDefault() || layoutConfiguration.getUserSettings().getCustomLogoImageState() == UserSettingsState.NONE) {
			
			JSONObject mainIconJson = json.getJSONObject("mainIcon");		
			
			String imageUrl = mainIconJson.getString("image");
			String hoverImageURL = mainIconJson.getString("hoverImage");
			
			final OnlineGallerySource source = new OnlineGallerySource(imageUrl);
			
			// The source is stored on the icon before the thumbnails are fetched and passed to
			// UpdateLogoAction.
			slidingTab.getMainSlidingTabIcon().setLogoSource(source);
			
			Bitmap logo = DependencyManager.get(ImageLoader.class).getThumbnail(imageUrl);
			Bitmap logoHover = DependencyManager.get(ImageLoader.class).getThumbnail(hoverImageURL);

			UpdateLogoAction updateAction = new UpdateLogoAction(logo, logoHover, source);
			updateAction.execute(ContextManager.getInstance().getContext(), null);
		}
	}	
	
	private void parseRightSlidingTabIcon(JSONObject json) throws JSONException {
		
		// Uses the same rule as the left icon, but "rightIcon" is read only when the condition
		// holds, so a missing key throws only then.
		if (layoutConfiguration.isDefault() || (layoutConfiguration.getUserSettings().getCustomUnlockSoundState() == UserSettingsState.NONE && layoutConfiguration.Theme().SlidingTab().getRightSlidingTabIcon().getBehaviour() == ShortcutAction.UNLOCK)) {
			JSONObject leftIconJson = json.getJSONObject("rightIcon");
			new JSONIconWithBehaviorParser().parse(leftIconJson, layoutConfiguration.Theme().SlidingTab().getRightSlidingTabIcon());
		}
	}


	@Override
	public void parse(JSONObject json) throws JSONException {
		
		// The main icon goes first, and an exception there stops the left and right icons from
		// being processed.
		parseMainSlidingTabIcon(json);		
		parseLeftSlidingTabIcon(json);		
		parseRightSlidingTabIcon(json);	
	}

}
