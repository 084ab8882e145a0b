/*
 * The full set of settings and flags for a lock-screen tab: id, title, link, type, pinning,
 * scrolling and geolocation. The tab can also be parcelled, saved to JSON, changed through user
 * settings and used as a cache key.
 */
package com.aldenor.lockScreen.models;

import android.graphics.Bitmap;
import android.os.Parcelable;

import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.configuration.interfaces.ISaveToJSON;
import com.aldenor.lockScreen.configuration.interfaces.IUserSettingsModifiable;
import com.aldenor.lockScreen.fragments.ICacheIdentifier;
import com.aldenor.lockScreen.fragments.TabType;

public interface ITab extends Parcelable, ISaveToJSON, IUserSettingsModifiable, ICacheIdentifier, IAldenorModel {

	String getId();

	String getTitle();
	
	boolean getIsActive();

	TabType getTabType();

	String getLink();

	/**
	 * ExpireableTab feeds this value to a new ExpirationCounter each time data arrives.
	 * OfferWallTab's default is 86,400,000 (24*60*60*1000).
	 */
	long getLifeTime();

	boolean getIsPinable();
	
	boolean getIsPinned();
	
	void setIsPinned(boolean b);
	
	void setIsPinnable(boolean isPinnable);
	
	boolean getInjectLockScreenAPI();
	
	void setInjectLockScreenAPI(boolean injectLockScreenAPI);
	
	void setTabType(TabType newTabType);
	
	void setTitle(String s);
	
	void setLink(String s);

	void setLifeTime(long mLifeTime);
	
	void setLockScreenAPILevel(int level);

	void setId(String id);
	
	void setIsActive(boolean isActive);
	
	boolean getEnableHorizontalScroll();
	
	void setEnableHorizontalScroll(boolean enableHorizontalScroll);

	boolean getEnableVerticalScroll();
	
	void setEnableVerticalScroll(boolean enableVerticalScroll);

	Bitmap getIconImage();

	boolean getAllowGeolocation();
	
	void setaAllowGeolocation(boolean allowGeolocation);
	
	void setOpenLinksInBrowser(boolean openInBrowser);

	UserSettingsState getUserSettingState();
	
	void setUserSettingsState(UserSettingsState userSettingsState);
	
	String getNormalizedTitle();
}
