package com.aldenor.lockScreen.configuration.interfaces;

import org.json.JSONArray;

/**
 * Stores data loaded via loading JSON
 */
public interface ILoadFromJSON {
	
	/**
	 * Sets the loaded JSON array as the items data
	 *
	 * @param dataJSON the JSON array with the items info
	 */
	public void setData(JSONArray dataJSON);
}
