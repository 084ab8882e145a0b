/*
 * A parcelable set of quick-launch apps, built from package names or filled with default apps.
 */
package com.aldenor.lockScreen.models;

import java.util.List;

public interface IQuickAccessApps extends IAldenorModel {
	String[] getApplicationNames();
	void initialize(String[] applicationNames);
	void setLauncherApps(List launcherApps);
	List getLauncherApps();
	void initializeWithDefaultApps();
}
