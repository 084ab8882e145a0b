/*
 * Builds a Recommendation from one JSON object, then fills its screenshot, video and comment lists
 * from nested arrays using the per-item parsers. Scalar fields use opt* with the object's current
 * value as fallback, so absent keys keep its defaults. The four color keys and alpha must be
 * present, and a missing one makes parseRecommendation return null. Failures inside the nested
 * lists only drop items.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import android.graphics.Color;

import com.aldenor.lockScreen.models.Recommendation;
import com.aldenor.lockScreen.models.RecommendationComment;
import com.aldenor.lockScreen.models.RecommendationScreenShot;
import com.aldenor.lockScreen.models.RecommendationVideo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONRecommendationParser
{

	public Recommendation parseRecommendation(JSONObject setting)
	{
		Recommendation recommendation = null;
		try
		{
			recommendation = new Recommendation();

			// Passing the getter as the fallback keeps whatever the Recommendation constructor set
			// when the key is absent.
			recommendation.setId(setting.optString("id",
					recommendation.getId()));

			recommendation.setLineId(setting.optString("lineId",
					recommendation.getLineId()));

			recommendation.setName(setting.optString("name",
					recommendation.getName()));

			recommendation.setRating(setting.optDouble("rating",
					recommendation.getRating()));

			recommendation.setCommentsCount(setting.optInt("commentsCount",
					recommendation.getCommentsCount()));

			recommendation.setPackageName(setting.optString("packageName",
					recommendation.getPackageName()));

			recommendation.setIconURL(setting.optString("iconURL",
					recommendation.getIconURL()));

			recommendation.setDisplayLayoutCode(setting.optInt(
					"displayLayoutCode", recommendation.getDisplayLayoutCode()));

			recommendation.setClickBid(setting.optDouble("clickBid",
					recommendation.getClickBid()));

			recommendation.setInstallBid(setting.optDouble("installBid",
					recommendation.getInstallBid()));

			recommendation.setClickURL(setting.optString("clickURL",
					recommendation.getClickURL()));

			recommendation.setPublisher(setting.optString("publisher",
					recommendation.getPublisher()));

			recommendation.setTitle(setting.optString("title",
					recommendation.getTitle()));

			// The description comes from "desc" and the short description from "shortDesc", not
			// from keys named after the setters.
			recommendation.setDescription(setting.optString("desc",
					recommendation.getDescription()));

			recommendation.setShortDescription(setting.optString("shortDesc",
					recommendation.getShortDescription()));

			// Only IllegalArgumentException is caught here, so a malformed or unknown color leaves
			// the color unset, but a missing key still reaches the outer handler.
			try
			{
				recommendation.setBackgroundColor(Color.parseColor(setting
						.getString("backgroundColor")));
			}
			catch (IllegalArgumentException e)
			{
			}

			try
			{
				recommendation.setBorderColor(Color.parseColor(setting
						.getString("borderColor")));
			}
			catch (IllegalArgumentException e)
			{
			}

			// getDouble throws a JSONException when alpha is missing or not numeric. That discards
			// the recommendation even though its earlier fields were already set.
			recommendation.setAlpha(setting.getDouble("alpha"));

			try
			{
				recommendation.setTitleColor(Color.parseColor(setting
						.getString("titleColor")));
			}
			catch (IllegalArgumentException e)
			{
			}

			try
			{
				recommendation.setDescriptionColor(Color.parseColor(setting
						.getString("descColor")));
			}
			catch (IllegalArgumentException e)
			{
			}

			// The lists are filled last. Each helper catches JSONException itself, and any
			// Exception per item, so these calls do not make the result null.
			parseScreenShots(recommendation, setting, "screenshots");
			parseVideos(recommendation, setting, "videos");
			parseComments(recommendation, setting, "comments");

		}
		catch (JSONException e)
		{
			e.printStackTrace();
			recommendation = null;
		}
		return recommendation;
	}

	/**
	 * Appends each screenshot parsed from setting[key], and a missing or non-array key leaves the
	 * list unchanged. An entry that is not an object exits the loop, so later entries are skipped
	 * while earlier ones stay added. Null results from parseScreenShot are skipped.
	 */
	public void parseScreenShots(Recommendation recommendation,
			JSONObject setting, String key)
	{
		try
		{

			JSONArray screenshots = setting.getJSONArray(key);
			JSONScreenShotParser parser = new JSONScreenShotParser();
			for (int i = 0; i < screenshots.length(); i++)
			{
				JSONObject screenshot = screenshots.getJSONObject(i);
				try
				{
					RecommendationScreenShot s = parser
							.parseScreenShot(screenshot);
					if (s != null)
					{
						recommendation.getScreenshots().add(s);
					}
				}
				catch (Exception e)
				{
				}
			}
		}
		catch (JSONException e)
		{
			// not present
		}
	}

	/**
	 * Follows the same pattern as parseScreenShots, using JSONVideoParser. A failing or null video
	 * is skipped, and an entry that is not an object stops the loop while earlier videos stay
	 * added.
	 */
	public void parseVideos(Recommendation recommendation, JSONObject setting,
			String key)
	{
		try
		{

			JSONArray videos = setting.getJSONArray(key);
			JSONVideoParser parser = new JSONVideoParser();
			for (int i = 0; i < videos.length(); i++)
			{
				JSONObject videoJson = videos.getJSONObject(i);
				try
				{
					RecommendationVideo video = parser.parseVideo(videoJson);
					if (video != null)
					{
						recommendation.getVideos().add(video);
					}
				}
				catch (Exception e)
				{
				}
			}
		}
		catch (JSONException e)
		{
			// no videos
		}
	}

	/**
	 * Follows the same pattern for comments. JSONCommentParser returns null when the date or rate
	 * cannot be read, and those comments are dropped here.
	 */
	public void parseComments(Recommendation recommendation, JSONObject setting,
			String key)
	{
		try
		{

			JSONArray comments = setting.getJSONArray(key);
			JSONCommentParser parser = new JSONCommentParser();
			for (int i = 0; i < comments.length(); i++)
			{
				JSONObject commentJson = comments.getJSONObject(i);
				try
				{
					RecommendationComment comment = parser
							.parseComment(commentJson);
					if (comment != null)
					{
						recommendation.getComments().add(comment);
					}
				}
				catch (Exception e)
				{

				}
			}
		}
		catch (JSONException e)
		{
			// no comments
		}
	}

}
