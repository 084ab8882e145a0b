package com.aldenor.lockScreen.configuration;

import android.content.Context;
import android.graphics.Typeface;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.ErrorEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.json.JsonLoader;
import com.aldenor.lockScreen.configuration.JSONParser.JSONConfigParser;
import com.aldenor.lockScreen.configuration.JSONParser.JSONNotificationsParser;
import com.aldenor.lockScreen.configuration.JSONParser.JSONTabsParser;
import com.aldenor.lockScreen.configuration.JSONParser.JSONThemeParser;
import com.aldenor.lockScreen.configuration.JSONParser.SearchBarJSONParser;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.utils.SafeJsonObject;
import com.aldenor.utils.resources2.FontLoader;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Refreshes the shared ILayoutConfiguration in place from the remote JSON and returns that same
 * object.
 */
public class LayoutConfigurationLoader implements ILayoutConfigurationLoader {

  @Override
  public synchronized ILayoutConfiguration getLayoutConfiguration() {
    boolean force = false;
    return getLayoutConfiguration(force);
  }

  private void failedToDownloadFont(Exception e) {
    AldenorLog.logError(e, "error on font loading");
    CommandBucket.getInstance().accept(new ErrorEvent("Failed downloading font"));
  }

  private void LoadRemoteConfigJSON() {
    // Load and parse failures are only printed. On any of them, the stored configuration stays as
    // it was.
    String result = null;
    try {
      result = DependencyManager.get(JsonLoader.class).loadJson(LockScreenApp.getInstance().getJsonUrl());
    } catch (IOException e) {
      e.printStackTrace();
    }
    if (result != null) {
      SafeJsonObject jsonRoot = null;
      try {
        jsonRoot = new SafeJsonObject(new JSONTokener(result)).parseSubObject("root");
      } catch (JSONException e) {
        e.printStackTrace();
      }
      if (jsonRoot != null) {
        // Each section has its own try, so a malformed section does not stop the ones after it.
        // The order is config, search, tabs, theme, then notifications.
        try {
          SafeJsonObject sectionJsonObject = jsonRoot.parseSubObject("config");
          new JSONConfigParser().parse(sectionJsonObject);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        try {
          SafeJsonObject sectionJsonObject = jsonRoot.parseSubObject("search");
          new SearchBarJSONParser().parse(sectionJsonObject);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        try {
          SafeJsonObject sectionJsonObject = jsonRoot.parseSubObject("tabs");
          new JSONTabsParser().parse(sectionJsonObject);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        try {
          SafeJsonObject sectionJsonObject = jsonRoot.parseSubObject("theme");
          new JSONThemeParser().parse(sectionJsonObject);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        try {
          // Notifications is the only section parsed only when present, so it may be missing from
          // the JSON.
          SafeJsonObject sectionJsonObject = jsonRoot.getSubObject("notifications");
          if (sectionJsonObject != null) {
            new JSONNotificationsParser().parse(sectionJsonObject);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public synchronized ILayoutConfiguration getLayoutConfiguration(final boolean forceLoad) {
    final ILayoutConfiguration layoutConfiguration = DependencyManager.get(ILayoutConfiguration.class);
    // Reloads on first run (IS_DEFAULT still 1), when forced, or once the configuration has
    // expired.
    if (((int) layoutConfiguration.get(LayoutConfiguration.IsDefaultProperty)) == 1 ||
        forceLoad || layoutConfiguration.isExpired()) {
      LoadRemoteConfigJSON();
      // Cleared even when the remote load failed, so later calls reload only when forced or once
      // expired.
      layoutConfiguration.set(LayoutConfiguration.IsDefaultProperty, 0);

      downloadConfigurationFonts(layoutConfiguration);
    }
    return layoutConfiguration;
  }

  private void downloadConfigurationFonts(final ILayoutConfiguration layoutConfiguration) {
    final Context context = LockScreenApp.getInstance().getApplicationContext();

    FontLoader fontLoader = new FontLoader(context);
    Fonts fonts = layoutConfiguration.Fonts();

    try {
      // Each flag is cleared before its download, so a failure leaves it false and the next Fonts
      // construction skips that typeface. A null typeface keeps the earlier one.
      fonts.setIsFontDownloaded(false);
      Typeface typeface = fontLoader.loadConfigurationFont(fonts.getFontUrl());
      fonts.setFont(typeface);
      fonts.setIsFontDownloaded(true);
    } catch (Exception e) {
      failedToDownloadFont(e);
    }
    try {
      fonts.setIsThinFontDownloaded(false);
      Typeface typeface = fontLoader.loadConfigurationThinFont(fonts.getFontThinUrl());
      fonts.setFontThin(typeface);
      fonts.setIsThinFontDownloaded(true);
    } catch (Exception e) {
      failedToDownloadFont(e);
    }
  }

}
