package com.aldenor.lockScreen.configuration.defaults;

import java.util.HashMap;

/**
 * Built-in images, used while the remote resources are not loaded yet. Keys are base64Prefix
 * followed by the resource name; values are base64-encoded PNGs. Every entry is the same
 * placeholder, a 16x16 solid grey square.
 */
public class Base64Images implements IBase64Images {

	public static final String base64Prefix = "base64_";

	private static final String placeholderPng = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAGUlEQVR42mNoaGj4TwlmGDVg1IBRA4aLAQCJj38fh9fmyQAAAABJRU5ErkJggg==";

	/**
	 * The lock screen's unlock handles and page indicators, and the settings' button, radio and
	 * switch states.
	 */
	private static final String[] names = {
		"noam_ic_jog_dial_unlock", "noam_ic_jog_dial_unlock_hover", "noam_ic_jog_dial_lock",
		"noam_ic_jog_dial_camera", "noam_pagination_normal", "noam_pagination_selected",
		"btn_general", "btn_general_focus", "btn_general_selected",
		"noam_ic_radio_on", "noam_ic_radio_off", "custom_switch_on", "custom_switch_off"
	};

	private final HashMap images = new HashMap();

	public Base64Images() {
		for (String name : names)
			images.put(base64Prefix + name, placeholderPng);
	}

	@Override
	public HashMap getBase64ImagesMap() {
		return images;
	}
}
