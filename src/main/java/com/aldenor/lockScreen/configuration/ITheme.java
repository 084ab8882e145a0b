package com.aldenor.lockScreen.configuration;

import com.aldenor.lockScreen.configuration.interfaces.ISaveToJSON;

/**
 * The getJSONData result of this object becomes the "theme" object of the exported layout
 * configuration.
 */
public interface ITheme extends ISaveToJSON {

  Background Background();

  String getTutorialImageUrl();
  void setTutorialImageUrl(final String url);

  Notice Notice();

  ISlidingTab SlidingTab();

  String getHomeBaseDropIconUrl();

  String getSearchPageDropIconUrl();

  String getSearchBoxImageUrl();

  void setSearchBoxImageUrl(final String url);

  void setHomeBaseDropIconUrl(final String homebaseIconUrl);

  void setSearchPageDropIconUrl(final String url);



}
