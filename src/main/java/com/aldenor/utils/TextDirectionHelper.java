package com.aldenor.utils;

import android.view.Gravity;
import android.widget.TextView;

/**
 * Text direction and HTML clean-up for feed and notification text.
 */
public class TextDirectionHelper {

	/**
	 * Aligns the view right for right-to-left text and left otherwise, keeping its vertical
	 * gravity.
	 */
	public static void applyGravity(TextView textView, String text) {
		int horizontal = isRtlText(text) ? Gravity.RIGHT : Gravity.LEFT;
		textView.setGravity((textView.getGravity() & Gravity.VERTICAL_GRAVITY_MASK) | horizontal);
	}

	/**
	 * The first letter with a strong direction decides: Hebrew or Arabic gives true, so "123" then
	 * a Hebrew word is right-to-left while "hello" then a Hebrew word is not. Null, empty or
	 * neutral-only text (digits, spaces, punctuation) is left-to-right.
	 */
	public static boolean isRtlText(String text) {
		if (text == null)
			return false;
		for (int i = 0; i < text.length(); i++) {
			switch (Character.getDirectionality(text.charAt(i))) {
			case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
			case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
				return true;
			case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
				return false;
			}
		}
		return false;
	}

	/**
	 * Prepares feed HTML for Html.fromHtml: drops script and style blocks, whose text would
	 * otherwise show, and img tags, which have no image getter and would show as a placeholder
	 * box. Null gives "".
	 */
	public static String sanitizeHtml(String html) {
		if (html == null)
			return "";
		return html.replaceAll("(?is)<(script|style)\\b.*?</\\1\\s*>", "")
				.replaceAll("(?i)<img\\b[^>]*>", "");
	}
}
