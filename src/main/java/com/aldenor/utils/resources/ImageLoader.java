package com.aldenor.utils.resources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.aldenor.utils.ScheduledRequests;

import java.util.Map;

public interface ImageLoader {

	/**
	 * Load bitmap from a URL.
	 * @param imageUrl source URL to load bitmap from
	 * @param useCache should load cached
	 * @return loaded bitmap if successful, or null otherwise
	 */
	Bitmap loadBitmap(String imageUrl, boolean useCache);

	/**
	 * Load drawable from a URL.
	 * @param context context to use
	 * @param imageUrl source URL to load bitmap from
	 * @return loaded drawable if successful, or null otherwise
	 */
	BitmapDrawable loadDrawable(Context context, String imageUrl);


	/**
	 * Gets the file path from a URL.
	 * @param imageUrl source URL to load bitmap from
	 * @return file path if successful, or null otherwise
	 */
	String getFilePath(String imageUrl);

	/**
	 * Gets the bitmap from a URL.
	 * @param imageUrl source URL to load bitmap from
	 * @return loaded bitmap if successful, or null otherwise
	 */
	Bitmap getBitmap(String imageUrl);

	/**
	 * Gets the cached bitmap from a URL.
	 * @param imageUrl source URL to load bitmap from
	 * @return loaded bitmap if successful, or null otherwise
	 */
	Bitmap getCachedBitmap(String imageUrl);

	/**
	 * Gets the image thumbnail from a URL.
	 * @param imageUrl source URL to load bitmap from
	 * @return loaded bitmap if successful, or null otherwise
	 */
	Bitmap getThumbnail(String imageUrl);


	/**
	 * Display bitmap in ImageView.
	 * @param url URL to load bitmap from
	 * @param view ImageView to display bitmap in
	 */
	void display(String url, ImageView view);


	/**
	 * Display bitmap in View.
	 * @param url URL to load bitmap from
	 * @param view View to display bitmap in
	 */
	void display(String url, View view);

    /**
     * Display bitmap in ImageView using information about some dimensions
     * @param url URL to load bitmap from
     * @param view ImageView to display bitmap in
     * @param viewLayoutwidth View's layout width
     * @param viewLayoutHeight  View's layout height
     *
     */
    void display(String url, ImageView view, int viewLayoutwidth, int viewLayoutHeight, boolean animated);



    /**
	 * Display bitmap in ImageView.
	 * @param fileName File name to load bitmap from
	 * @param view ImageView to display bitmap in
	 */
	void showFromFile(String fileName, ImageView view);


    /**
     * Cancel scheduled display of some ImageView.
     * @param view View to display bitmap in
     */
    void cancelDisplay (ImageView view);



    /**
	 * Display bitmap in ImageView.
	 * @param url URL to load bitmap from
	 * @param view ImageView to display bitmap in
	 */
	@Deprecated
	void displayLegacy(String url, ImageView view);

	String getString(String key, String defaultValue);

	void setOptions(ScheduledRequests options);

	void configure(Object objCache);

	void putBitmap(String storageKey, Bitmap bitmap, Runnable runnable, int Priority);
	void configure(Map configMap);

    void loadInto(String url,View view);
    void loadInto(String url,ImageView view);

}
