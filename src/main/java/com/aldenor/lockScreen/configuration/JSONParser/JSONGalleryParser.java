/*
 * Parses a gallery JSON document into OnlineItem objects. The constructor picks which keys hold
 * each item's thumbnail and resource URL for audio, image or logo galleries, and parse reads every
 * item with those keys.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.lockScreen.activities.settings.AbstractSettingsActivity.ResourceType;
import com.aldenor.lockScreen.data.OnlineItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONGalleryParser {

	private String 
		ID = "id";
	private String RESOURCE_HOVER_URL = "logoHoverURL";
	private String
		 TEXT = "text",
		 ITEM = "item",
		 ICON_URL,
		 RESOURCE_URL;		
	
	/**
	 * Any ResourceType other than Audio, Image or Logo leaves ICON_URL and RESOURCE_URL null.
	 */
	public JSONGalleryParser(ResourceType type){
				
		switch (type) {
		case Audio:
			ICON_URL = "icon";
			RESOURCE_URL = "mp3URL";
			break;
			
		case Image:
			ICON_URL = "thumbnailURL";
			RESOURCE_URL = "backgroundURL";
			break;
			
		case Logo:
			ICON_URL = "logoThumbnailURL";
			RESOURCE_URL = "logoURL";
			break;
			
		default:
			break;
		}

	}
	
	/**
	 * Expects {"gallery": {"item": [...]}}. Each item needs id, text and the two type-specific URL
	 * keys, and an item missing any of them ends the whole parse with a JSONException.
	 * logoHoverURL is optional.
	 */
	public List<OnlineItem>   parse(String json) throws JSONException{
		List<OnlineItem> items = new ArrayList<OnlineItem>();		
		JSONObject setting = new JSONObject(new JSONTokener(json));
		setting = setting.getJSONObject("gallery");
		JSONArray array = setting.getJSONArray(ITEM);
		JSONObject item;
		OnlineItem oItem; 
		for (int i=0; i<array.length(); i++){
			item = array.getJSONObject(i);
			oItem = new OnlineItem();
			oItem.id = item.getString(ID);
			oItem.text = item.getString(TEXT);
			oItem.thumbnailURL = item.getString(ICON_URL);
			oItem.resourceURL = item.getString(RESOURCE_URL);
			if (item.has(RESOURCE_HOVER_URL)){
				oItem.resourceHoverURL = item.getString(RESOURCE_HOVER_URL);
			}
			items.add(oItem);
		}
		return items;
	}

}
