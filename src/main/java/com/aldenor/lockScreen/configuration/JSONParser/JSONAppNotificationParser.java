/*
 * Builds an AppNotification from its JSON settings by filling its fields directly. It returns null
 * instead of throwing when any required key is missing or when either date cannot be parsed.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.lockScreen.models.AppNotification;
import com.aldenor.notifications.NotificationType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONAppNotificationParser {
	
	public AppNotification parseAppNotification (JSONObject appNotificationSetting) {
		AppNotification appNotification = null;
		try{
			String id = appNotificationSetting.getString("id");
			appNotification = new AppNotification(id);
			appNotification._initiatorTabId =  appNotificationSetting.getString("initiatorTabId");
			appNotification._appNotificationType = NotificationType.fromValue(appNotificationSetting.getString("type"));
			
			appNotification._title = appNotificationSetting.getString("title");
			appNotification._description = appNotificationSetting.getString("description");
			appNotification._link = appNotificationSetting.getString("link");
			
			Date fromDate = new Date();
			Date toDate = new Date();
			// kk is the 1-24 hour-of-day field, so an hour written as 24 means midnight. Parsing
			// uses the device's default time zone.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
            try {
            	fromDate = sdf.parse(appNotificationSetting.getString("startDate"));
                appNotification._fromDate = fromDate;
            	
                toDate = sdf.parse(appNotificationSetting.getString("endDate"));
                appNotification._toDate = toDate;
            } catch (ParseException e) {
            	// A bad date drops the whole notification, even though the text fields, and
            	// possibly _fromDate, were already filled in.
            	appNotification = null;
            }
            
		} catch (JSONException e){
			e.printStackTrace();
			appNotification = null;
		}
		return appNotification;
	}

}
