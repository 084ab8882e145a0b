package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.IJsonParser;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.AppNotification;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the settings' "notifications" section, {"notification":[...]}, into the app
 * notifications of the layout configuration, which NotificationsManager and
 * AppNotificationsLoader read.
 */
public class JSONNotificationsParser implements IJsonParser {

	@Override
	public void parse(JSONObject setting) throws JSONException {
		parse(setting, "notification");
	}

	/**
	 * A missing array throws before anything is stored. Entries that JSONAppNotificationParser
	 * rejects (missing field, bad date) are dropped; the rest replace the whole list.
	 */
	public void parse(JSONObject setting, String key) throws JSONException {
		List appNotifications = new ArrayList();

		JSONArray notifications = setting.getJSONArray(key);
		JSONAppNotificationParser parser = new JSONAppNotificationParser();
		for (int i = 0; i < notifications.length(); i++) {
			AppNotification appNotification = parser.parseAppNotification(notifications.getJSONObject(i));
			if (appNotification != null)
				appNotifications.add(appNotification);
			else
				AldenorLog.logWarning("json notifications parser - notification " + i + " ignored");
		}

		DependencyManager.get(ILayoutConfiguration.class).setAppNotifications(appNotifications);
	}
}
