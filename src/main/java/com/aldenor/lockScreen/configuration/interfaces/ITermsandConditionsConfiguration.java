/*
 * Declares getter and setter pairs for terms-screen settings: integer values for position,
 * priority, retry counts and a loading timeout; four images (two button backgrounds and two
 * icons), each held both as a URL string and as a Bitmap; and a background Color.
 * loadImagesFromURLs is the only member that is not a getter or setter.
 */
package com.aldenor.lockScreen.configuration.interfaces;

import android.graphics.Bitmap;
import android.graphics.Color;

public interface ITermsandConditionsConfiguration {

	public void setTermsPosition(int position);

	public int getTermsPosition();

	public void setTermsItemsPriority(int position);

	public int getTermsItemsPriority();

	public void setTermsDayRetry(int position);

	public int getTermsDaysRetry();

	public void setTermsAppOpenRetry(int position);

	public int getTermsAppOpenRetry();

	public void setTermsLoadingTimeout(int position);

	public int getTermsLoadingTimeout();

	public void setTermsMaxRetryAttemps(int position);

	public int getTermsMaxRetryAttemps();

	public void setAcceptButtonBkgURL(String position);

	public String getAcceptButtonBkgURL();

	public void setAcceptButtonBkg(Bitmap position);

	public Bitmap getAcceptButtonBkg();

	public void setSkipButtonBkgURL(String position);

	public String getSkipButtonBkgURL();

	public void setSkipButtonBkg(Bitmap position);

	public Bitmap getSkipButtonBkg();

	public void setLockScreenIconURL(String position);

	public String getLockScreenIconURL();

	public void setLockScreenIcon(Bitmap position);

	public Bitmap getLockScreenIcon();

	public void setSearchIconURL(String position);

	public String getSearchIconURL();

	public void setSearchIcon(Bitmap position);

	public Bitmap getSearchIcon();

	/**
	 * Takes an android.graphics.Color object rather than a packed int color.
	 */
	public void setBackgroundColor(Color position);

	public Color getBackgroundColor();

	public void loadImagesFromURLs();
}
