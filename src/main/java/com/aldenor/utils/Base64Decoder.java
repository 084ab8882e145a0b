package com.aldenor.utils;

import android.util.Base64;

/**
 * Decodes base64 text, such as the built-in images of Base64Images, into bytes.
 */
public class Base64Decoder {

	/**
	 * Throws IllegalArgumentException when the text is not valid base64.
	 */
	public byte[] decode(String base64) {
		return Base64.decode(base64, Base64.DEFAULT);
	}
}
