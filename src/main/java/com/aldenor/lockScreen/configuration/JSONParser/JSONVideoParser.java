/*
 * Builds a RecommendationVideo from "videoURL" and "videoPreviewImageURL". If either key is
 * missing it prints the stack trace and returns null instead of throwing, so callers must check
 * for null.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.lockScreen.models.RecommendationVideo;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONVideoParser {
	
	public RecommendationVideo parseVideo(JSONObject json){
		RecommendationVideo videoResult = null;
		try {
			videoResult = new RecommendationVideo();			
			videoResult.videoURL = json.getString("videoURL");	
			videoResult.videoPreviewImgURL = json.getString("videoPreviewImageURL");		
		} catch (JSONException e) {
			e.printStackTrace();
			videoResult = null;
		}		
		return videoResult;
	}	
}
