package com.aldenor.utils;

/**
 * Size of the app icons in the quick-access bow, in the design units that Dimens scales: the
 * width in width units and the height in visible-height units. The icon takes two thirds of the
 * 87-unit circle a MenuButton draws around it, and the width is set from the display so that the
 * scaled icon is square.
 */
public class AppIconSizes {

	private static final float ICON_HEIGHT = 58.0F;

	private static AppIconSizes instance;

	private final float iconWidth;
	private final float iconHeight;

	private AppIconSizes() {
		iconHeight = ICON_HEIGHT;
		// As many width units as make Dimens.toWidthPx(iconWidth) equal to
		// Dimens.toVisibleHeightPx(iconHeight), up to rounding.
		iconWidth = ICON_HEIGHT * Dimens.toVisibleHeightPx(ICON_HEIGHT) / Dimens.toWidthPx(ICON_HEIGHT);
	}

	public static synchronized AppIconSizes getInstance() {
		if (instance == null) {
			instance = new AppIconSizes();
		}
		return instance;
	}

	public float getIconWidth() {
		return iconWidth;
	}

	public float getIconHeight() {
		return iconHeight;
	}
}
