/*
 * Implements the parser interface with a parse method that reads nothing and changes no state.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.lockScreen.configuration.interfaces.IJsonParser;

import org.json.JSONObject;

public class LogoButtonJSONParser implements IJsonParser {

	@Override
	public void parse(JSONObject json) {
	}
}
