/*
 * Turns the "sponsered" section of a response into a RecommendationsGrid. It parses each entry of
 * that section's "application" array and inserts every recommendation that parses.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.lockScreen.models.Recommendation;
import com.aldenor.lockScreen.models.RecommendationsGrid;
import com.aldenor.utils.SafeJsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONRecommendationsParser
{

	private Recommendation parseRawRecommendation(JSONObject rawRecommendation)
	{
		JSONRecommendationParser parser = new JSONRecommendationParser();
		return parser.parseRecommendation(rawRecommendation);
	}

	public RecommendationsGrid parse(SafeJsonObject json)
	{

		try {
		if (false) {
			throw (JSONException) null;
		}
		SafeJsonObject d = json.getSubObject("sponsered");
		// Without a "sponsered" sub-object, parse returns null rather than an empty grid.
		if (d != null) {
			return parseRecommendations(d, "application");
		}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A missing or non-array key returns an empty grid. An entry that is not an object ends the
	 * loop but keeps the recommendations already inserted, and null recommendations are skipped.
	 */
	public RecommendationsGrid parseRecommendations(JSONObject json, String arrayKey)
	{
		RecommendationsGrid recommendations = new RecommendationsGrid();
		try
		{

			JSONArray recommendationsJson = json.getJSONArray(arrayKey);
			for (int i = 0; i < recommendationsJson.length(); i++)
			{
				Recommendation recommendation = parseRawRecommendation(recommendationsJson.getJSONObject(i));
				if (recommendation != null)
					recommendations.insertInPosition(recommendation);
			}

		}
		catch (JSONException e)
		{
		}
		return recommendations;
	}

}
