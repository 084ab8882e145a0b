/*
 * Declares the full layout configuration contract: accessors for each configuration section
 * (theme, URLs, terms, fonts, tabs, rate, share, zip and others), plus loading and saving of
 * external JSON text. It combines preference access, JSON serialization through ISaveToJSON and
 * expiry checks through IExpireable, so one object serves as the configuration source, its JSON
 * image and a refreshable item.
 */
package com.aldenor.lockScreen.configuration.interfaces;

import com.aldenor.interfaces.PreferenceAccessor;
import com.aldenor.lockScreen.configuration.CommunicationConfiguration;
import com.aldenor.lockScreen.configuration.Fonts;
import com.aldenor.lockScreen.configuration.ITabs;
import com.aldenor.lockScreen.configuration.ITheme;
import com.aldenor.lockScreen.configuration.IUrls;
import com.aldenor.lockScreen.configuration.IUserSettings;
import com.aldenor.lockScreen.configuration.Rate;
import com.aldenor.lockScreen.configuration.Research;
import com.aldenor.lockScreen.configuration.Share;
import com.aldenor.lockScreen.configuration.Shortcut;
import com.aldenor.lockScreen.configuration.Terms;
import com.aldenor.lockScreen.configuration.Zip;
import com.aldenor.lockScreen.data.IExpireable;
import com.aldenor.lockScreen.models.IQuickAccessApps;
import com.aldenor.lockScreen.models.SearchBar;

import java.util.List;

/**
 * Beyond the members below, implementers also provide preference access, getJSONData and isExpired
 * from the extended interfaces.
 */
public interface ILayoutConfiguration extends PreferenceAccessor,ISaveToJSON,IExpireable {
	/**
	 * Takes raw JSON text rather than a parsed object; what the int result means is left to
	 * implementers.
	 */
	public int loadFromExternal(String jsonData);

	public ITheme Theme();

	public IUrls Urls();

	public Terms Terms();

	public Fonts Fonts();

	Shortcut Shortcut();

	boolean isDefault();

	@Override
	boolean isExpired();

	public int getPriority();

	public ITabs Tabs();

	public String getResearchUrl();

	public void setPriority(int priority);

	public void setResearchUrl(String url);

	public CommunicationConfiguration CommunicationConfiguration();

	public String getSearchShortcutUrlParams();

	public Research Research();

	public int saveToExternal(String jsonData);

	public void removeSelectedWidget();

	public boolean getConnectLogs();

	public void setSearchBar(SearchBar searchbar);

	public SearchBar getSearchBar();

	/**
	 * Raw List: element types are unchecked, so callers cast what they read.
	 */
	public List getAppNotifications();

	public void setAppNotifications(List appNotification);

	public void setHomeBaseDropIcon(String fileName);

	public IQuickAccessApps getQuickAccessApps();

	public IUserSettings getUserSettings();

	public Rate Rate();

	public Share Share();

	Zip Zip();

	boolean shouldDisplaySearchBar();

}
