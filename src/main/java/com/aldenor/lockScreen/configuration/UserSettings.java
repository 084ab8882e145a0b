/*
 * Keeps three user choices (custom logo image, unlock sound, quick launch apps) as enum names in a
 * Bundle. Each setter saves the whole object to disk straight away. The object can also be written
 * to and rebuilt from a Parcel. Getters return NONE when a key is absent or empty, and reset
 * clears the Bundle without saving.
 */
package com.aldenor.lockScreen.configuration;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.aldenor.StringUtils;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.lockScreen.models.AldenorModel;

import java.io.IOException;

public class UserSettings extends AldenorModel implements IUserSettings {

  /**
   * Holds only enum constant names as strings; readFromParcel replaces this Bundle outright.
   */
  private Bundle userSettingsBundle;
  
  public UserSettings() {
	  userSettingsBundle = new Bundle(); 
  }
  
  /**
   * Used by CREATOR; the Bundle comes only from the parcel here, not from the public constructor.
   */
  UserSettings(final Parcel in) {
	  readFromParcel(in);
}

	@Override
	public void setCustomLogoImageState(UserSettingsState state) {
		userSettingsBundle.putString("customLogoImage", state.name());
		save();
	}

	private void save() {
	try {
		// An IOException is printed and swallowed, so the in-memory value stays changed even when
		// the disk write fails.
		saveToDisk(this, DependencyManager.get(ContextProvider.class).getContext(), getClass().getName()); 
	} catch (IOException e) {
		e.printStackTrace();
	}
}
	
	@Override
	public void setCustomUnlockAudioState(UserSettingsState state) {
		userSettingsBundle.putString("customSound", state.name());
		save();
	}

	@Override
	public void setCustomQuickLaunchState(UserSettingsState state) {
		userSettingsBundle.putString("customQuickLaunchApps", state.name());
		save();
	}

	@Override
	public UserSettingsState getCustomLogoImageState() {
        final String state = userSettingsBundle.getString("customLogoImage");
        // A missing or empty value gives NONE, and any other string goes to valueOf, which throws
        // IllegalArgumentException unless it is exactly a constant name such as "ON".
        return StringUtils.isEmpty(state) ? UserSettingsState.NONE : UserSettingsState.valueOf(state);
	}

	@Override
	public UserSettingsState getCustomUnlockSoundState() {
		final String state = userSettingsBundle.getString("customSound");
        return StringUtils.isEmpty(state) ? UserSettingsState.NONE : UserSettingsState.valueOf(state);
	}

	@Override
	public UserSettingsState getCustomQuickLaunchState() {
		final String state = userSettingsBundle.getString("customQuickLaunchApps");
        return StringUtils.isEmpty(state) ? UserSettingsState.NONE : UserSettingsState.valueOf(state);
	}
	
	@Override
	public void reset() {
		// Does not call save, so the copy on disk keeps the old values until the next setter runs.
		userSettingsBundle.clear();
	}
	
    /* Parcelable Methods */
	 
    public static final Parcelable.Creator<IUserSettings> CREATOR = new Parcelable.Creator<IUserSettings>() {
   	 
        @Override
        public IUserSettings createFromParcel(final Parcel source) {
            return new UserSettings(source);
        }
 
        @Override
        public IUserSettings[] newArray(final int size) {
            return new IUserSettings[size];
        }
    };
	 
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Superclass data is written first and then the Bundle; readFromParcel reads them back in
        // the same order, and the two must stay matched.
        super.writeToParcel(dest, flags);
        dest.writeBundle(userSettingsBundle);
    }
 
    @Override
    public void readFromParcel(final Parcel source) {
        super.readFromParcel(source);
        userSettingsBundle = source.readBundle();
    }
}
