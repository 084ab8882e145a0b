/*
 * Holds the terms-and-conditions screen settings in one process-wide instance. These are four
 * images each paired with a source URL, a background colour, retry and position counters, a
 * loading timeout and a load timestamp. The setters only store values. loadImagesFromURLs hands
 * each bitmap to the ImageLoader under its URL. The bitmap getters fall back to that cache when
 * their own field is null, so images stay reachable when their fields are later cleared.
 */
package com.aldenor.lockScreen.configuration;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.ITermsandConditionsConfiguration;
import com.aldenor.utils.resources.ImageLoader;

import java.util.Date;

public class TermsAndConditionsConfiguration implements ITermsandConditionsConfiguration {
    /**
     * Created lazily by getInstance, since the constructor is private.
     */
    private static TermsAndConditionsConfiguration instance;
    private Bitmap mSearchIcon;
    private String mSearchIconURL;
    private Bitmap mLockScreenIcon;
    private String mLockScreenIconURL;
    private Color mBackgroundColor;
    private Bitmap mAcceptButtonBkg;
    private String mAcceptButtonBkgURL;
    private Bitmap mSkipButtonBkg;
    private String mSkipButtonBkgURL;
    private int mTermsLoadingTimeout;
    private int mTermsMaxRetryAttemp;

    private int mTermsAppOpenRetry;
    private int mTermsDayRetry;
    private int mTermsPosition;
    private int mTermsItemsPriority;

    /**
     * Only stored and returned here.
     */
    private Date configurationLoadedTimestamp;

    /**
     * The first call runs the constructor on the calling thread, so the Looper requirement in the
     * constructor applies to that thread.
     */
    public static TermsAndConditionsConfiguration getInstance() {
        if (instance == null) {
            instance = new TermsAndConditionsConfiguration();
        }
        return instance;
    }

    private TermsAndConditionsConfiguration() {
        // Looper.prepare attaches a message queue to the current thread and throws if that thread
        // already has one, so the first getInstance call must come from a thread without a Looper.
        Looper.prepare();
        // Max retry attempts, day retry and position start at 3. The remaining ints start at 0,
        // and the images, URLs, colour and timestamp start as null.
        mTermsMaxRetryAttemp = 3;
        mTermsDayRetry = 3;
        mTermsPosition = 3;
    }

    @Override
    public Bitmap getAcceptButtonBkg() {
        return cachedOr(mAcceptButtonBkg, mAcceptButtonBkgURL);
    }

    @Override
    public String getAcceptButtonBkgURL() {
        return mAcceptButtonBkgURL;
    }

    @Override
    public Color getBackgroundColor() {
        return mBackgroundColor;
    }

    public Date getConfigurationLoadedTimestamp() {
        return configurationLoadedTimestamp;
    }

    @Override
    public Bitmap getLockScreenIcon() {
        return cachedOr(mLockScreenIcon, mLockScreenIconURL);
    }

    @Override
    public String getLockScreenIconURL() {
        return mLockScreenIconURL;
    }

    @Override
    public Bitmap getSearchIcon() {
        return cachedOr(mSearchIcon, mSearchIconURL);
    }

    @Override
    public String getSearchIconURL() {
        return mSearchIconURL;
    }

    @Override
    public Bitmap getSkipButtonBkg() {
        return cachedOr(mSkipButtonBkg, mSkipButtonBkgURL);
    }

    @Override
    public String getSkipButtonBkgURL() {
        return mSkipButtonBkgURL;
    }

    @Override
    public int getTermsAppOpenRetry() {
        return mTermsAppOpenRetry;
    }

    @Override
    public int getTermsDaysRetry() {
        return mTermsDayRetry;
    }

    @Override
    public int getTermsItemsPriority() {
        return mTermsItemsPriority;
    }

    @Override
    public int getTermsLoadingTimeout() {
        return mTermsLoadingTimeout;
    }

    @Override
    public int getTermsMaxRetryAttemps() {
        return mTermsMaxRetryAttemp;
    }

    @Override
    public int getTermsPosition() {
        return mTermsPosition;
    }

    /**
     * loadImagesFromURLs puts the images in the image cache under their URLs; a bitmap that was not
     * set is read from there.
     */
    private static Bitmap cachedOr(Bitmap bitmap, String url) {
        // Example: a null bitmap with URL "u" returns the cached bitmap for "u". A null bitmap
        // with a null URL returns null without touching the loader, and a set bitmap is returned
        // as is.
        return bitmap != null || url == null ? bitmap : DependencyManager.get(ImageLoader.class).getCachedBitmap(url);
    }

    @Override
    public void loadImagesFromURLs() {
        // Each bitmap is stored under its own URL with the loading timeout; the third argument is
        // passed as null for all four.
        DependencyManager.get(ImageLoader.class).putBitmap(mAcceptButtonBkgURL, mAcceptButtonBkg, null, mTermsLoadingTimeout);
        DependencyManager.get(ImageLoader.class).putBitmap(mSkipButtonBkgURL, mSkipButtonBkg, null, mTermsLoadingTimeout);

        DependencyManager.get(ImageLoader.class).putBitmap(mSearchIconURL, mSearchIcon, null, mTermsLoadingTimeout);
        DependencyManager.get(ImageLoader.class).putBitmap(mLockScreenIconURL, mLockScreenIcon, null, mTermsLoadingTimeout);
    }

    @Override
    public void setAcceptButtonBkg(Bitmap acceptButtonBkg) {
        // Setting a bitmap to null makes its getter fall back to the cache entry for its URL.
        this.mAcceptButtonBkg = acceptButtonBkg;
    }

    @Override
    public void setAcceptButtonBkgURL(String acceptButtonBkgURL) {
        this.mAcceptButtonBkgURL = acceptButtonBkgURL;
    }

    @Override
    public void setBackgroundColor(Color backgroundColor) {
        this.mBackgroundColor = backgroundColor;
    }

    public void setConfigurationLoadedTimestamp(Date configurationLoadedTimestamp) {
        this.configurationLoadedTimestamp = configurationLoadedTimestamp;
    }

    @Override
    public void setLockScreenIcon(Bitmap lockScreenIcon) {
        this.mLockScreenIcon = lockScreenIcon;
    }

    @Override
    public void setLockScreenIconURL(String lockScreenIconURL) {
        this.mLockScreenIconURL = lockScreenIconURL;
    }

    @Override
    public void setSearchIcon(Bitmap searchIcon) {
        this.mSearchIcon = searchIcon;
    }

    @Override
    public void setSearchIconURL(String searchIconURL) {
        this.mSearchIconURL = searchIconURL;
    }

    @Override
    public void setSkipButtonBkg(Bitmap skipButtonBkg) {
        this.mSkipButtonBkg = skipButtonBkg;
    }

    @Override
    public void setSkipButtonBkgURL(String skipButtonBkgURL) {
        this.mSkipButtonBkgURL = skipButtonBkgURL;
    }

    @Override
    public void setTermsAppOpenRetry(int appOpenRetry) {
        this.mTermsAppOpenRetry = appOpenRetry;
    }

    @Override
    public void setTermsDayRetry(int daysRetry) {
        this.mTermsDayRetry = daysRetry;
    }

    @Override
    public void setTermsItemsPriority(int itemsPriority) {
        this.mTermsItemsPriority = itemsPriority;
    }

    @Override
    public void setTermsLoadingTimeout(int loadingTimeout) {
        this.mTermsLoadingTimeout = loadingTimeout;
    }

    @Override
    public void setTermsMaxRetryAttemps(int maxRetryAttemps) {
        this.mTermsMaxRetryAttemp = maxRetryAttemps;
    }

    @Override
    public void setTermsPosition(int position) {
        this.mTermsPosition = position;
    }
}
