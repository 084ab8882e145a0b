/*
 * Reads a comma-separated list of apps from "applications_in_bow_by_priority" and initializes the
 * configuration's quick-access apps with it in list order. It then tries to save that object to
 * disk under the QuickAccessApps class name.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.IJsonParser;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.models.IQuickAccessApps;
import com.aldenor.lockScreen.models.QuickAccessApps;
import com.aldenor.lockScreen.models.AldenorModel;
import com.aldenor.utils.ContextManager;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickAccessAppsJSONParser implements IJsonParser {

	@Override
	public void parse(JSONObject json) throws JSONException {
		
		String appsJson = json.getString("applications_in_bow_by_priority");
		// String.split keeps surrounding spaces, so "a, b" gives "a" and " b". Trailing empty
		// entries are dropped, and an empty string yields a single empty entry.
		String[] apps = appsJson.split(",");
		
		ILayoutConfiguration configuration = DependencyManager.get(ILayoutConfiguration.class);
		IQuickAccessApps quickAccessApps = configuration.getQuickAccessApps(); 
		quickAccessApps.initialize(apps);

		AldenorModel.trySaveToDisk(quickAccessApps, ContextManager.getInstance().getContext(), QuickAccessApps.class.getName());
	}	
}
