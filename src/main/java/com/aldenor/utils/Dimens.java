package com.aldenor.utils;

import android.widget.ToggleButton;

import com.aldenor.lockScreen.service.Constants;

/**
 * Scales the sizes written in the code-built layouts to the device. The numbers are written for
 * a 720 x 1280 portrait screen at density 2 (the screen the default images are drawn for, see
 * Base64ImageLoadingTask), whose visible height is 1280 less the 25 dp status bar. Widths scale
 * by the device width, heights by the device visible height, both as recorded by
 * Constants.initDisplayValues; until that has run, sizes are returned unscaled.
 */
public final class Dimens {
	private static final int REFERENCE_WIDTH = 720;
	private static final int REFERENCE_HEIGHT = 1280;
	private static final float REFERENCE_DENSITY = 2f;
	private static final float REFERENCE_VISIBLE_HEIGHT = REFERENCE_HEIGHT - 25 * REFERENCE_DENSITY;

	private Dimens() {
	}

	private static float widthRatio() {
		int width = Constants.getDeviceWidth();
		return width > 0 ? width / (float) REFERENCE_WIDTH : 1f;
	}

	private static float visibleHeightRatio() {
		int height = Constants.getDeviceVisiableHeight();
		return height > 0 ? height / REFERENCE_VISIBLE_HEIGHT : 1f;
	}

	private static float heightRatio() {
		int height = Constants.getDeviceHeight();
		return height > 0 ? height / (float) REFERENCE_HEIGHT : 1f;
	}

	public static int toWidthPx(int value) {
		return toWidthPx((float) value);
	}

	public static int toWidthPx(float value) {
		return Math.round(value * widthRatio());
	}

	public static int toVisibleHeightPx(int value) {
		return toVisibleHeightPx((float) value);
	}

	public static int toVisibleHeightPx(float value) {
		return Math.round(value * visibleHeightRatio());
	}

	public static float toTextSize(int sizeSp) {
		return toTextSize((float) sizeSp);
	}

	/**
	 * Text sizes are in sp, which the TextView multiplies by the device density itself. So the
	 * size scales by the smaller of the width and visible-height ratios, so the text fits both
	 * ways, and by the reference density over the device density: the text then grows in pixels
	 * by that same ratio, like the rest of the layout.
	 */
	public static float toTextSize(float sizeSp) {
		float density = Constants.getDeviceDensity();
		float densityRatio = density > 0 ? REFERENCE_DENSITY / density : 1f;
		return sizeSp * Math.min(widthRatio(), visibleHeightRatio()) * densityRatio;
	}

	public static int width(int value) {
		return toWidthPx(value);
	}

	public static int height(int value) {
		return toVisibleHeightPx(value);
	}

	public static float textSize(int sizeSp) {
		return toTextSize(sizeSp);
	}

	public static float scaleText(int sizeSp) {
		return toTextSize(sizeSp);
	}

	/**
	 * Width scaling without rounding to whole pixels.
	 */
	public static float scaleX(int value) {
		return scaleXFloat(value, false);
	}

	/**
	 * Visible-height scaling without rounding to whole pixels.
	 */
	public static float scaleY(int value) {
		return value * visibleHeightRatio();
	}

	public static float scaleXFloat(float value, boolean round) {
		float result = value * widthRatio();
		return round ? Math.round(result) : result;
	}

	/**
	 * Scales by the full device height instead of the visible height, and gives at least
	 * minimumPx.
	 */
	public static int toHeightPx(int value, int minimumPx) {
		return Math.max(Math.round(value * heightRatio()), minimumPx);
	}

	/**
	 * The given percentage of the full device height, in pixels.
	 */
	public static int percentOfHeight(int percent) {
		return Constants.getDeviceHeight() * percent / 100;
	}

	/**
	 * True when an image of this size fits the device screen, or when the screen size is not
	 * known yet.
	 */
	public static boolean fitsScreen(int height, int width) {
		int deviceHeight = Constants.getDeviceHeight();
		int deviceWidth = Constants.getDeviceWidth();
		if (deviceHeight <= 0 || deviceWidth <= 0)
			return true;

		return height <= deviceHeight && width <= deviceWidth;
	}

	/**
	 * The smallest power of two that an image of this size must be divided by to fit the screen
	 * (1 when it fits). A power of two, because BitmapFactory uses inSampleSize only as one.
	 */
	public static int toScaleRatio(int height, int width) {
		int ratio = 1;
		while (!fitsScreen(height / ratio, width / ratio))
			ratio *= 2;

		return ratio;
	}

	/**
	 * Gives a toggle button the scaled 5-unit padding the general buttons have (see StyleManger).
	 */
	public static void applyPadding(ToggleButton button) {
		button.setPadding(toWidthPx(5), toVisibleHeightPx(5), toWidthPx(5), toVisibleHeightPx(5));
	}
}
