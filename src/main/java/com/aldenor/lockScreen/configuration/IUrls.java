package com.aldenor.lockScreen.configuration;

import com.aldenor.interfaces.PreferenceAccessor;
import com.aldenor.lockScreen.configuration.interfaces.ISaveToJSON;

public interface IUrls extends PreferenceAccessor, ISaveToJSON {

	String getBackgroundGallery();

	void setBackgroundGallery(final String url);

	String getAudioGallery();

	void setAudioGallery(final String url);

	String getResourceBasePath();

	void setResourceBasePath(final String url);

	String getLogoGallery();

	void setLogoGallery(final String url);

  String getRssGalleryUrl();

  void setRssGalleryUrl(final String rssGalleryUrl);

  /**
   * LanguageLoader fetches the language JSON from this URL on every getLanguage call.
   */
  String getStringsUrl();

  void setStringsUrl(String stringsUrl);
}
