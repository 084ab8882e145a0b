package com.aldenor.lockScreen.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldenor.lockScreen.models.AldenorModel;

/**
 * Holds the language strings as one raw JSON string, which is not parsed here.
 */
public class Language extends AldenorModel {

  private static final String tag = "Language";
  private String mLanguageData;

  public String getLanguageData() {
    return mLanguageData;
  }

  public void setLanguageData(String languageData) {
    mLanguageData = languageData;
  }

  public Language(){

  }
  Language(Parcel parcel) {
    super(parcel);
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(mLanguageData);
  }

  @Override
  public void readFromParcel(Parcel inParcel) {
    super.readFromParcel(inParcel);
    mLanguageData = inParcel.readString();
  }

  /**
   * Parcelable requires this so a Language can be rebuilt from a Parcel.
   */
  public static final Parcelable.Creator CREATOR =

      new Parcelable.Creator() {
        public Language createFromParcel(Parcel parcel) {
          Language language = new Language(parcel);

          return language;
        }

        public Language[] newArray(int size) {
          return new Language[size];
        }
      };
}
