package com.aldenor.lockScreen.configuration;

import android.content.Context;

import com.aldenor.AldenorLog;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.core.DependencyManager;
import com.aldenor.json.JsonLoader;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;

import java.io.IOException;

/**
 * A lazily created singleton. The context is taken from DependencyManager once, when the instance
 * is created.
 */
public class LanguageLoader {

  private static LanguageLoader mInstanceStringLoader = null;
  private Context context;

  private LanguageLoader() {

    context = DependencyManager.get(ContextProvider.class).getContext();
  }

  public static synchronized LanguageLoader instance() {

    if (null == mInstanceStringLoader) {
      mInstanceStringLoader = new LanguageLoader();
    }
    return mInstanceStringLoader;
  }

  public synchronized Language getLanguage() throws IOException {
    boolean force = false;
    return getLanguage(force);
  }

  /**
   * Fetches the strings URL on every call, with no cache. Returns null and logs a warning when the
   * loader yields nothing. An IOException from loading reaches the caller.
   */
  public synchronized Language getLanguage(final boolean forceLoad) throws IOException {

    Language language = null;

    String url = DependencyManager.get(ILayoutConfiguration.class).Urls().getStringsUrl();

    String languageJsonString = DependencyManager.get(JsonLoader.class).loadJson(url);

    if (languageJsonString != null) {
      language = new Language();
      language.setLanguageData(languageJsonString);

    } else {
      AldenorLog.logWarning("JSON loader for LanguageLoader return empty");
    }

    return language;
  }
}
