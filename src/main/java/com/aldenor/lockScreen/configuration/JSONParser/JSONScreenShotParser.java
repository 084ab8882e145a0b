/*
 * Reads a screenshot's required screenshotURL into a new RecommendationScreenShot. It returns null
 * and prints the stack trace when the key is missing.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.lockScreen.models.RecommendationScreenShot;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONScreenShotParser
{
	public RecommendationScreenShot parseScreenShot(JSONObject setting)
	{
		RecommendationScreenShot s = null;
		try
		{
			s = new RecommendationScreenShot();
			s.screenshotURL = setting.getString("screenshotURL");
			
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			s = null;
		}
		return s;
	}
	
}
