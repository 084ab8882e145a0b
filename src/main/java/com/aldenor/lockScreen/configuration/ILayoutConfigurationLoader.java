package com.aldenor.lockScreen.configuration;

import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;

public interface ILayoutConfigurationLoader {
  ILayoutConfiguration getLayoutConfiguration();

  /**
   * Passing true reloads the remote configuration even when the cached one has not expired.
   */
  ILayoutConfiguration getLayoutConfiguration(boolean forceLoad);
}
