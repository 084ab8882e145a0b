package com.aldenor.lockScreen.configuration;

/**
 * LayoutConfiguration reads this from disk and uses a fresh UserSettings when nothing is saved.
 */
public interface IUserSettings {

  public UserSettingsState getCustomLogoImageState();

  public UserSettingsState getCustomQuickLaunchState();

  public UserSettingsState getCustomUnlockSoundState();

  public void setCustomUnlockAudioState(final UserSettingsState state);

  public void setCustomLogoImageState(final UserSettingsState state);

  public void setCustomQuickLaunchState(final UserSettingsState state);

  public void reset();

}
