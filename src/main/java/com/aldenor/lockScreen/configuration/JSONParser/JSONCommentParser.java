/*
 * Converts one comment's JSON into a RecommendationComment and prints the stack trace of any JSON,
 * date or number failure instead of throwing.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.lockScreen.models.RecommendationComment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONCommentParser {

	public RecommendationComment parseComment (JSONObject setting){
		RecommendationComment comment = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
		try{
			Date date = sdf.parse(setting.getString("date"));
			Double rate = Double.parseDouble(setting.getString("rate"));
			// The object is created only after the date and rate have parsed, so a bad or missing
			// date or rate returns null.
			comment = new RecommendationComment();
			comment.setContent(setting.getString("content"));
			comment.setDate(date);
			comment.setRate(rate);
			comment.setAuthor(setting.getString("author"));
		} catch (JSONException e){
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		catch(NumberFormatException e)
		{
			e.printStackTrace();
		}
		return comment;
	}
}
