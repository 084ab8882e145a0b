/*
 * Stores the lock screen background settings (on/off state, color, image source type and origin
 * URL) as preference-backed ConfigurationEntry values. At construction the stored source type is
 * read back and turned into a live IImageSource: a LocalGallerySource, or an OnlineGallerySource
 * built from the stored URL. setBackgroundSource keeps that object and the stored type and URL in
 * step. getJSONData exports the settings as JSON.
 */
package com.aldenor.lockScreen.configuration;

import com.aldenor.lockScreen.models.imageSources.IImageSource;
import com.aldenor.lockScreen.models.imageSources.LocalGallerySource;
import com.aldenor.lockScreen.models.imageSources.OnlineGallerySource;
import com.aldenor.notifications.ImageSource;
import com.aldenor.utils.ConfigurationEntry;
import com.aldenor.utils.PreferencesPropertyStore;

import org.json.JSONException;
import org.json.JSONObject;

public class Background extends PreferencesPropertyStore {
	public static final String tag = "background";
	private static final String BACKGROUND_COLOR = "BackgroundColor";
	private static final String BACKGROUND_ORIGIN_URL = "BackgroundOriginUrl";
	private static final String BACKGROUND_SOURCE = "BackgroundSource";
	private static final String BACKGROUND_STATE = "backgroundState";
	/**
	 * Defaults for a fresh install: state OFF, opaque black color (0xFF000000), an empty URL and
	 * the local source type.
	 */
	private static final ConfigurationEntry BackgroundStateProperty = ConfigurationEntry.create(BACKGROUND_STATE, UserSettingsState.OFF.getValue(), Integer.class);
	private static final ConfigurationEntry BackgroundColorProperty = ConfigurationEntry.create(BACKGROUND_COLOR, 0xFF000000, Integer.class);
	private static final ConfigurationEntry BackgroundOriginUrlProperty = ConfigurationEntry.create(BACKGROUND_ORIGIN_URL, "", String.class);
	private static final ConfigurationEntry BackgroundSourceProperty = ConfigurationEntry.create(BACKGROUND_SOURCE, ImageSource.LocalSource.getValue(), Integer.class);
	private IImageSource backgroundImageSource;

	public Background() {
		restoreBackgroundFromDisk();
	}
	
	private void restoreBackgroundFromDisk() {
		IImageSource backgroundSource;
		int backgroundSourceValue = (Integer)get(BackgroundSourceProperty);
		// Any stored source value other than LocalSource is treated as online and rebuilt from the
		// saved URL.
		if (ImageSource.LocalSource.getValue() == backgroundSourceValue) {
			backgroundSource = new LocalGallerySource();
		} else {
			backgroundSource = new OnlineGallerySource((String)get(BackgroundOriginUrlProperty));
		}

		// Going through the setter also writes the type and URL back to storage, so the stored
		// values match the object that was rebuilt.
		setBackgroundSource(backgroundSource);
	}

	public int getBackgroundColor() {
		return (Integer) get(BackgroundColorProperty);
	}

	public IImageSource getBackgroundSource() {
		return backgroundImageSource;
	}

	public UserSettingsState getBackgroundState() {
		return UserSettingsState.fromValue((Integer) get(BackgroundStateProperty));
	}

	@Override
	public JSONObject getJSONData() {
		JSONObject json = new JSONObject();
		try {
			BackgroundStateProperty.getJSONData().put("value", get(BackgroundStateProperty));
			// State is written as a raw integer, while source, URL and color below are written as
			// each entry's JSON descriptor with its current value added under "value".
			json.put(BACKGROUND_STATE, get(BackgroundStateProperty));
			
			JSONObject backgroundSource = BackgroundSourceProperty.getJSONData();
			backgroundSource.put("value", get(BackgroundSourceProperty));
			json.put(BACKGROUND_SOURCE, backgroundSource);
			
			JSONObject backgroundUrl = BackgroundOriginUrlProperty.getJSONData();
			backgroundUrl.put("value", get(BackgroundOriginUrlProperty));
			json.put(BACKGROUND_ORIGIN_URL, backgroundUrl);
			
			JSONObject backgroundColor = BackgroundColorProperty.getJSONData();
			backgroundColor.put("value", getBackgroundColor());
			json.put(BACKGROUND_COLOR, backgroundColor);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * A null imageSource throws NullPointerException at getSourceType.
	 */
	public void setBackgroundSource(final IImageSource imageSource) {
		backgroundImageSource = imageSource;
		set(BackgroundSourceProperty, backgroundImageSource.getSourceType().getValue());
		set(BackgroundOriginUrlProperty, "");
		if (imageSource instanceof OnlineGallerySource) {
			set(BackgroundOriginUrlProperty, ((OnlineGallerySource) imageSource).getUrl());
		}
	}

	public void setBackgroundState(final UserSettingsState backgroundState) {
		set(BackgroundStateProperty, backgroundState.getValue());
	}
}
