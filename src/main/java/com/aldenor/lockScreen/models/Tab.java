/*
 * Abstract tab model that holds a tab's title, link, icon, type and display flags, and round-trips
 * them through a Parcel in a fixed order of 14 items. Identity depends only on mId: equals and
 * hashCode both use it, and createKey combines that hash with the cache identifier. getJSONData
 * exports a small subset of fields, and getNormalizedTitle formats the title for display. Active,
 * pinnable and pinned state and the icon bitmap are not parcelled, so they reset after a restore.
 */
package com.aldenor.lockScreen.models;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.aldenor.StringUtils;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.fragments.TabType;
import com.aldenor.lockScreen.fragments.TabTypes;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Tab extends AldenorModel implements ITab {

    /**
     * Used by the id/title constructor; subclasses such as WeatherTab replace it through
     * setLifeTime.
     */
    private static final long DEFAULT_LIFETIME = Long.MAX_VALUE;
    /**
     * Returned by getNormalizedTitle when StringUtils.isEmpty reports the title as empty.
     */
    public static final String EMPTY = "Empty";
    protected String className;
    public String mIcon;
    protected Bitmap mIconImage;
    protected String mId;
    protected String mLink;
    protected String mTitle;
    /**
     * Kept after readFromParcel when the stored state string is empty.
     */
    protected UserSettingsState mUserSettingsState = UserSettingsState.ON;
    private boolean mAllowGeolocation;
    private boolean mEnableHorizontalScroll;
    private boolean mEnableVerticalScroll;
    private boolean mInjectLockScreenAPI;
    private boolean mIsActive;
    private int mLockScreenAPILevel;
    private boolean mOpenLinksInBrowser;
    private TabType mType = null;
    private long lifeTime;
    protected boolean pinable;
    protected boolean pinned;

    /**
     * Every parcelled field comes from readFromParcel; mIsActive, pinable and pinned start false
     * and mIconImage starts null.
     */
    protected Tab(Parcel o) {
        readFromParcel(o);
    }

    protected Tab(String id, String title, TabType type) {
        mId = id;
        mTitle = title;
        setTabType(type);

        mInjectLockScreenAPI = true;
        mEnableVerticalScroll = false;
        mEnableHorizontalScroll = false;
        mOpenLinksInBrowser = true;
        mLockScreenAPILevel = 1;
        mAllowGeolocation = true;
        lifeTime = DEFAULT_LIFETIME;
    }

    /**
     * params is ignored. With a null link and a null mId, hashCode is 31, so the key is
     * "justThisOne31".
     */
    public String createKey(String params) {
        return getCacheIdentifier() + hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two tabs are equal only if they are the same concrete class and have equal mId values; two
     * null ids count as equal. This matches hashCode, which also uses only mId.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equal = false;

        if (this == obj) {
            equal = true;
        } else if (obj == null) {
            equal = false;
        } else if (getClass() != obj.getClass()) {
            equal = false;
        } else {
            Tab other = (Tab) obj;
            if (mId == null) {
                equal = other.mId == null;
            } else {
                equal = mId.equals(other.mId);
            }
        }

        return equal;
    }

    @Override
    public boolean getAllowGeolocation() {
        return mAllowGeolocation;
    }

    @Override
    public String getCacheIdentifier() {
        return mLink == null ? "justThisOne" : mLink;
    }

    @Override
    public UserSettingsState getCurrentstate() {
        return mUserSettingsState;
    }

    @Override
    public boolean getEnableHorizontalScroll() {
        return mEnableHorizontalScroll;
    }

    @Override
    public boolean getEnableVerticalScroll() {
        return mEnableVerticalScroll;
    }

    @Override
    public Bitmap getIconImage() {
        return mIconImage;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public boolean getInjectLockScreenAPI() {
        return mInjectLockScreenAPI;
    }

    @Override
    public boolean getIsActive() {
        return mIsActive;
    }

    @Override
    public boolean getIsPinable() {
        return pinable;
    }

    @Override
    public boolean getIsPinned() {
        return pinned;
    }

    /**
     * mType must be non-null here. org.json's put removes a key whose value is null, so a null id,
     * title, icon or link is absent from the result rather than stored as null.
     */
    @Override
    public JSONObject getJSONData() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", mId);
        json.put("type", mType.getName());
        json.put("title", mTitle);
        json.put("iconName", mIcon);
        json.put("link", mLink);

        return json;
    }

    @Override
    public long getLifeTime() {
        return lifeTime;
    }

    @Override
    public String getLink() {
        return mLink;
    }

    /**
     * Splits on single spaces, lowercases each word, uppercases its first letter, and joins the
     * words with one space. For example, "hello  WORLD" gives the parts "hello", "" and "WORLD",
     * and the result is "Hello  World", so the double space survives.
     */
    @Override
    public String getNormalizedTitle() {
        StringBuilder title = new StringBuilder();
        if (StringUtils.isEmpty(mTitle)) {
            title.append(EMPTY);
        } else {
            String[] parts = mTitle.split(" ");
            for (int i = 0; i < parts.length; i++) {
                String s = parts[i].toLowerCase();
                if (s.length() > 0) {
                    title.append(s.substring(0, 1).toUpperCase()).append(s.substring(1, s.length()));
                }
                title.append(i < parts.length - 1 ? " " : "");
            }
        }

        return title.toString();
    }

    @Override
    public TabType getTabType() {
        return mType;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public UserSettingsState getUserSettingState() {
        return mUserSettingsState;
    }

    /**
     * Only mId contributes: 31 * 1 + mId.hashCode(), or 31 when mId is null.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;

        result = prime * result + ((mId == null) ? 0 : mId.hashCode());
        return result;
    }

    /**
     * Reads items 0 to 13 in the order that writeToParcel writes them. Neither this method nor
     * writeToParcel calls the superclass version, so AldenorModel's id and transactionId are not
     * part of a Tab parcel.
     */
    @Override
    public void readFromParcel(Parcel parcel) {
        lifeTime = parcel.readLong();
        mId = parcel.readString();
        mTitle = parcel.readString();
        // The type is resolved only after every item has been read; -1 is what writeToParcel
        // stores for a null type.
        int typeId = parcel.readInt();
        mIcon = parcel.readString();
        mLink = parcel.readString();
        // Booleans are stored as 1 or 0, and any value other than 1 reads back as false.
        mInjectLockScreenAPI = parcel.readInt() == 1;
        mLockScreenAPILevel = parcel.readInt();
        mEnableHorizontalScroll = parcel.readInt() == 1;
        mEnableVerticalScroll = parcel.readInt() == 1;
        mOpenLinksInBrowser = parcel.readInt() == 1;
        className = parcel.readString();
        String currentState = parcel.readString();
        mAllowGeolocation = parcel.readInt() == 1;

        setTabType(TabTypes.getInstance().getTabTypeById(typeId));
        // An empty string, which is what a null state was written as, keeps the ON default; a name
        // that is not a UserSettingsState constant makes valueOf throw IllegalArgumentException.
        if (currentState != null && !currentState.equals("")) {
            mUserSettingsState = UserSettingsState.valueOf(currentState);
        }
    }

    @Override
    public void setEnableHorizontalScroll(boolean enableHorizontalScroll) {
        mEnableHorizontalScroll = enableHorizontalScroll;
    }

    @Override
    public void setEnableVerticalScroll(boolean enableVerticalScroll) {
        mEnableVerticalScroll = enableVerticalScroll;
    }

    @Override
    public void setId(String id) {
        mId = id;
    }

    @Override
    public void setInjectLockScreenAPI(boolean injectLockScreenAPI) {
        mInjectLockScreenAPI = injectLockScreenAPI;
    }

    @Override
    public void setIsActive(boolean isActive) {
        mIsActive = isActive;
    }

    @Override
    public void setIsPinnable(boolean isPinnable) {
        this.pinable = isPinnable;
    }

    @Override
    public void setIsPinned(boolean isPinned) {
        this.pinned = isPinned;
    }

    @Override
    public void setLifeTime(long lifeTime) {
        this.lifeTime = lifeTime;
    }

    @Override
    public void setLink(String link) {
        mLink = link;
    }

    @Override
    public void setLockScreenAPILevel(int lockScreenAPILevel) {
        mLockScreenAPILevel = lockScreenAPILevel;
    }

    @Override
    public void setOpenLinksInBrowser(boolean openLinksInBrowser) {
        mOpenLinksInBrowser = openLinksInBrowser;
    }

    @Override
    public void setTabType(TabType type) {
        mType = type;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public void setUserSettingsState(UserSettingsState state) {
        mUserSettingsState = state;
    }

    @Override
    public void setaAllowGeolocation(boolean allowGeolocation) {
        mAllowGeolocation = allowGeolocation;
    }

    @Override
    public String toString() {
        return "Tab [mId=" + mId + ", mTitle=" + mTitle + ", mType=" + mType + ", mUserSettingsState="
                + mUserSettingsState + "]";
    }

    /**
     * The item numbers give the exact read order in readFromParcel. Adding, removing or reordering
     * a write needs the same change at the same position there, or every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(lifeTime); // item 0
        dest.writeString(StringUtils.nullToEmpty(mId)); // item 1
        dest.writeString(StringUtils.nullToEmpty(mTitle)); // item 2
        dest.writeInt(mType != null ? mType.getType() : -1); // item 3
        dest.writeString(StringUtils.nullToEmpty(mIcon)); // item 4
        dest.writeString(StringUtils.nullToEmpty(mLink)); // item 5
        dest.writeInt(mInjectLockScreenAPI ? 1 : 0); // item 6
        dest.writeInt(mLockScreenAPILevel); // item 7
        dest.writeInt(mEnableHorizontalScroll ? 1 : 0); // item 8
        dest.writeInt(mEnableVerticalScroll ? 1 : 0); // item 9
        dest.writeInt(mOpenLinksInBrowser ? 1 : 0); // item 10
        dest.writeString(StringUtils.nullToEmpty(className)); // item 11
        dest.writeString(StringUtils.nullToEmpty(mUserSettingsState != null ? mUserSettingsState.name() : "")); // item 12
        dest.writeInt(mAllowGeolocation ? 1 : 0); // item 13
    }
}
