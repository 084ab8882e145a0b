package com.aldenor.lockScreen.configuration;

import android.content.Context;
import android.graphics.Typeface;

import com.aldenor.utils.ContextManager;
import com.aldenor.utils.ConfigurationEntry;
import com.aldenor.utils.FontProvider;
import com.aldenor.utils.PreferencesPropertyStore;

/**
 * Only the downloaded flags are kept in preferences. The typefaces live in memory and are rebuilt
 * from those flags when the object is constructed.
 */
public class Fonts extends PreferencesPropertyStore {

  public static final ConfigurationEntry FontURLProperty = ConfigurationEntry.create("fontURL", "http://www.app-host.example/android/fonts/Roboto.ttf", String.class);
  public static final ConfigurationEntry FontThinURLProperty = ConfigurationEntry.create("fontThinURL", "http://www.app-host.example/android/fonts/Roboto-Thin.ttf", String.class);
  private static final ConfigurationEntry isFontDownloaded = ConfigurationEntry.create("isFontDownloaded", false, Boolean.class);
  private static final ConfigurationEntry isThinFontsDownloaded = ConfigurationEntry.create("isThinFontDownloaded", false, Boolean.class);

  private Typeface fontThin;
  private Typeface font;

  public Fonts() {
    restoreSavedFontsDownloaded();
  }

  private Boolean getIsFontDownloaded() {
    return (Boolean) get(isFontDownloaded);
  }

  private Boolean getIsThinFontDownloaded() {
    return (Boolean) get(isThinFontsDownloaded);
  }

  /**
   * Loads a typeface only when its flag is set, so getFont and getFontThin return null until a
   * download has succeeded. ContextManager must already hold a context.
   */
  private void restoreSavedFontsDownloaded() {
    Context context = ContextManager.getInstance().getContext();

    if (getIsFontDownloaded()) {
      font = new FontProvider(context).getConfigurationFont();
    }
    if (getIsThinFontDownloaded()) {
      fontThin = new FontProvider(context).getConfigurationThinFont();
    }
  }

  public Typeface getFont() {
    return font;
  }

  public Typeface getFontThin() {
    return fontThin;
  }

  public String getFontThinUrl() {
    return (String) get(FontThinURLProperty);
  }

  public String getFontUrl() {
    return (String) get(FontURLProperty);
  }

  /**
   * Null is ignored, which keeps any earlier typeface.
   */
  public void setFont(Typeface font) {
    if (font != null) this.font = font;
  }

  public void setFontThin(Typeface fontThin) {
    if (fontThin != null) this.fontThin = fontThin;
  }

  public void setIsFontDownloaded(boolean is) {
    set(isFontDownloaded, is);
  }

  public void setIsThinFontDownloaded(boolean is) {
    set(isThinFontsDownloaded, is);
  }

}
