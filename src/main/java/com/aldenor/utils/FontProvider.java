package com.aldenor.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;

/**
 * Reads back the font files that resources2.FontLoader saved in the app's files folder. Nothing
 * is downloaded here.
 */
public class FontProvider {

	private static final String CONFIGURATION_FONT = "configurationFont";
	private static final String CONFIGURATION_THIN_FONT = "configurationThinFont";

	private final Context context;

	public FontProvider(Context context) {
		this.context = context;
	}

	/**
	 * Returns null when the file is missing.
	 */
	private Typeface readTypeface(String localName) {
		File file = context.getFileStreamPath(localName);
		if (!file.isFile())
			return null;
		return Typeface.createFromFile(file);
	}

	public Typeface getConfigurationFont() {
		return readTypeface(CONFIGURATION_FONT);
	}

	public Typeface getConfigurationThinFont() {
		return readTypeface(CONFIGURATION_THIN_FONT);
	}
}
