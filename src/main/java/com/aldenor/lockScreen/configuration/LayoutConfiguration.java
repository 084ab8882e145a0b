package com.aldenor.lockScreen.configuration;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;

import com.aldenor.interfaces.ContextProvider;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.data.ExpirationCounter;
import com.aldenor.lockScreen.data.IExpireable;
import com.aldenor.lockScreen.fragments.widget.WidgetDataProvider;
import com.aldenor.lockScreen.fragments.widget.WidgetTab;
import com.aldenor.lockScreen.models.IQuickAccessApps;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.models.QuickAccessApps;
import com.aldenor.lockScreen.models.SearchBar;
import com.aldenor.lockScreen.models.AldenorModel;
import com.aldenor.utils.ConfigurationEntry;
import com.aldenor.utils.IdentityProvider;
import com.aldenor.utils.LayoutConfigExporter;
import com.aldenor.utils.PreferencesPropertyStore;
import com.aldenor.utils.Sentinels;
import com.aldenor.utils.identity.UserIdSource;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Root of the lock screen configuration. Scalar settings are kept in preferences through
 * ConfigurationEntry. Each section is a separate object, created once in the constructor.
 */
public class LayoutConfiguration extends PreferencesPropertyStore implements ILayoutConfiguration, IExpireable {
  /**
   * Stored as an int: 1 turns connect logs on, and any other value turns them off.
   */
  public static final ConfigurationEntry ConnectLogsProperty = ConfigurationEntry.create("connectLogs", 0, Integer.class);
  public static final ConfigurationEntry SearchShortcutURLProperty = ConfigurationEntry.create("searchShortcutURL", "http://search.app-host.example/?st=homeicon", String.class);
  public static final ConfigurationEntry SearchShortcutTextProperty = ConfigurationEntry.create("searchShortcutText", "Search", String.class);
  public static final ConfigurationEntry ShouldDisplaySearchBarProperty = ConfigurationEntry.create("withSearchFragment", Sentinels.DEFAULT_BOOLEAN, Boolean.class);
  public static final ConfigurationEntry PriorityProperty = ConfigurationEntry.create("priority", 10, Integer.class);
  public static final ConfigurationEntry HomeBaseDropIconProperty = ConfigurationEntry.createWithoutDefault("homebaseIcon", String.class);
  /**
   * Defaults to 1 so a fresh install counts as unconfigured. The loader sets it to 0 after its
   * first remote load.
   */
  public static final ConfigurationEntry IsDefaultProperty = ConfigurationEntry.create("IS_DEFAULT", 1, Integer.class);

  /**
   * 86,400,000 ms = 24 h × 60 min × 60 s × 1000 ms. Once this has passed, isExpired makes the
   * loader fetch again.
   */
  private static final long LIFE_TIME = 86400000L; // 24 hours

  private Terms terms;
  private Share share;
  private Zip zip;
  private Fonts fonts;
  private Tabs tabs;
  private Shortcut shortcut;
  private IUrls urls;
  private Theme theme;
  private SearchBar searchBar;
  private Rate rate;
  private Research research;
  private CommunicationConfiguration communicationConfiguration;
  private IQuickAccessApps quickAccessApps;
  private IUserSettings IUserSettings;
  /**
   * These two values are held only in fields, not in preferences. They are null on each new
   * instance until they are set.
   */
  private List appNotifications;
  private String researchUrl;

  private ExpirationCounter expirationCounter;

  public LayoutConfiguration() {
    terms = new Terms();
    share = new Share();
    zip = new Zip();
    tabs = new Tabs();
    shortcut = new Shortcut();
    urls = new Urls();
    theme = new Theme();
    searchBar = new SearchBar();
    research = new Research();
    fonts = new Fonts();
    rate = new Rate();
    communicationConfiguration = new CommunicationConfiguration();

    initializeUserSettings();
    initalizeQuickAccessApps();

    expirationCounter = new ExpirationCounter(LIFE_TIME);
  }

  /**
   * Restores the saved apps. An IOException or a null load falls back to the default app set, so
   * quickAccessApps is never null afterwards.
   */
  private void initalizeQuickAccessApps() {
    try {

      quickAccessApps = (IQuickAccessApps) AldenorModel.loadFromDisk(DependencyManager.get(ContextProvider.class).getContext(), QuickAccessApps.class.getClassLoader(),
          QuickAccessApps.class.getName());
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (quickAccessApps == null) {
      quickAccessApps = new QuickAccessApps();
      quickAccessApps.initializeWithDefaultApps();
    }
  }

  /**
   * Uses the same fallback as the quick access apps: an IOException or a null load yields a new
   * UserSettings.
   */
  private void initializeUserSettings() {

    try {

      IUserSettings = (IUserSettings) AldenorModel.loadFromDisk(DependencyManager.get(ContextProvider.class).getContext(), UserSettings.class.getClassLoader(),
          UserSettings.class.getName());
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (IUserSettings == null) {
      IUserSettings = new UserSettings();
    }
  }

  @Override
  public CommunicationConfiguration CommunicationConfiguration() {
    return communicationConfiguration;
  }

  @Override
  public Fonts Fonts() {
    return fonts;
  }

  @Override
  public Rate Rate() {
    return rate;
  }

  @Override
  public Research Research() {
    return research;
  }

  @Override
  public Share Share() {
    return share;
  }

  @Override
  public Shortcut Shortcut() {
    return shortcut;
  }

  @Override
  public ITabs Tabs() {
    return tabs;
  }

  @Override
  public Terms Terms() {
    return terms;
  }

  @Override
  public ITheme Theme() {
    return theme;
  }

  @Override
  public IUrls Urls() {
    return urls;
  }

  @Override
  public Zip Zip() {
    return zip;
  }

  @Override
  public boolean getConnectLogs() {
    return (int) get(ConnectLogsProperty) == 1;
  }

  @Override
  public JSONObject getJSONData() {
    JSONObject resultObject = new JSONObject();
    try {
      resultObject.put("configurationJSONVersion", 2);
      resultObject.put("dateTimeCreation", DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date()));

      IdentityProvider identityProvider = (DependencyManager.get(IdentityProvider.class));
      resultObject.put("publisherId", identityProvider.getPublisherId());
      resultObject.put("homeBaseId", identityProvider.getHomebaseId());

      resultObject.put("deviceId", DependencyManager.get(UserIdSource.class).getUserId());

      resultObject.put("theme", Theme().getJSONData());

      JSONArray apps = new JSONArray();
      // The apps are taken from the ILayoutConfiguration registered in DependencyManager, not from
      // this object's field.
      String[] applicationNames = DependencyManager.get(ILayoutConfiguration.class).getQuickAccessApps().getApplicationNames();
      for (String name : applicationNames) {
        apps.put(name);
      }
      resultObject.put("launcherApplications", apps);

      List<ITab> tabs = Tabs().getAllTabs();
      JSONArray tabObjects = new JSONArray();
      for (ITab tab : tabs) {
        tabObjects.put(tab.getJSONData());
      }
      resultObject.put("tab", tabObjects);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return resultObject;
  }

  @Override
  public int getPriority() {
    return (int) get(PriorityProperty);
  }

  @Override
  public IQuickAccessApps getQuickAccessApps() {
    return quickAccessApps;
  }

  @Override
  public String getResearchUrl() {
    return researchUrl;
  }

  @Override
  public SearchBar getSearchBar() {
    return searchBar;
  }

  @Override
  public String getSearchShortcutUrlParams() {
    IdentityProvider identityProvider = (DependencyManager.get(IdentityProvider.class));
    return "&si=" + identityProvider.getPublisherId() + "&hi=" + identityProvider.getHomebaseId() + "&channel=" + LockScreenApp.getInstance().getPublisherChannel() + "&ghid="
        + DependencyManager.get(UserIdSource.class).getUserId();

  }

  @Override
  public IUserSettings getUserSettings() {
    return IUserSettings;
  }

  @Override
  public boolean isDefault() {
    return ((int) get(IsDefaultProperty)) == 1;
  }

  @Override
  public boolean isExpired() {
    return expirationCounter.isExpired();
  }

  @Override
  public int loadFromExternal(String filename) {
    return 0;
  }

  @Override
  public void removeSelectedWidget() {
    for (int i = 0; i < tabs.tabs.getList().size(); i++) {
      ITab tab = (ITab) tabs.tabs.getList().get(i);
      if (tab instanceof WidgetTab) {
        WidgetDataProvider dataProvider = ((WidgetTab) tab).getWidgetDataProvider();
        dataProvider.setRunning(false);
        dataProvider.deleteAppWidgetId();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LockScreenApp.getInstance().getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(dataProvider.getWidgetDataProviderId() + "_APP_WIDGET_ID", 0);
        // commit writes synchronously, so the zeroed id is stored before the next tab is handled.
        edit.commit();
      }
    }
  }

  @Override
  public int saveToExternal(String filename) {
    LayoutConfigExporter layoutConfigExporter = new LayoutConfigExporter(filename);
    layoutConfigExporter.run();
    return 0;
  }

  @Override
  public void setAppNotifications(List appNotifications) {
    this.appNotifications = appNotifications;
  }

  @Override
  public void setHomeBaseDropIcon(String urlToZipFile) {
    this.set(HomeBaseDropIconProperty, urlToZipFile);
  }

  @Override
  public void setPriority(int priority) {
    this.set(PriorityProperty, priority);
  }

  @Override
  public void setResearchUrl(String researchUrl) {
    this.researchUrl = researchUrl;
  }

  @Override
  public void setSearchBar(SearchBar searchbar) {
    this.searchBar = searchbar;
  }

  @Override
  public boolean shouldDisplaySearchBar() {
    return (boolean) get(ShouldDisplaySearchBarProperty);
  }

  @Override
  public List getAppNotifications() {
    return this.appNotifications;
  }
}
