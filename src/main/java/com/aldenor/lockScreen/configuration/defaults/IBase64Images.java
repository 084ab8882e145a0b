/*
 * Declares one accessor that returns an untyped HashMap of images.
 */
package com.aldenor.lockScreen.configuration.defaults;

import java.util.HashMap;

public interface IBase64Images {

	public HashMap getBase64ImagesMap();

}
