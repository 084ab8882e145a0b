/*
 * Copies the downloaded configuration into the shared ILayoutConfiguration from DependencyManager.
 * This covers the gallery, resource and font URLs, priority and logging, search, terms retries,
 * share, shortcuts, research, zipped resources and rate settings. Most values are read through
 * SafeJsonObject's getStringOrReport or getIntOrReport with a literal second argument. The share
 * text instead uses plain getString, so it can end parse with a JSONException.
 */
package com.aldenor.lockScreen.configuration.JSONParser;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.Fonts;
import com.aldenor.lockScreen.configuration.LayoutConfiguration;
import com.aldenor.lockScreen.configuration.Rate;
import com.aldenor.lockScreen.configuration.Research;
import com.aldenor.lockScreen.configuration.Share;
import com.aldenor.lockScreen.configuration.Shortcut;
import com.aldenor.lockScreen.configuration.Terms;
import com.aldenor.lockScreen.configuration.Urls;
import com.aldenor.lockScreen.configuration.Zip;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.service.Constants;
import com.aldenor.utils.IdentityProvider;
import com.aldenor.utils.SafeJsonObject;
import com.aldenor.utils.Sentinels;
import com.aldenor.utils.identity.UserIdSource;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONConfigParser {
	/**
	 * Placeholder that parse swaps for Constants.getScreenSizeName() inside the zipped resources
	 * URL.
	 */
	public static final String SCREENSIZE = "SCREENSIZE";

	private Boolean getIsWithSearchBarFromConfiguration(SafeJsonObject config) {
		// The second argument depends on Sentinels.flag: it is 1 when the flag is set and 0
		// otherwise. Only a resulting value of exactly 1 shows the search bar.
		return config.getIntOrReport("withSearchFragment", Sentinels.flag ? 1 : 0) == 1;
	}

	private String prepareShareTxt(JSONObject config) throws JSONException {
		String shareTxt = config.getString("shareTxt");
		String shareURLDownload = config.getString("shareURLDownload");
		String userId = DependencyManager.get(UserIdSource.class).getUserId();
		String homebaseId = DependencyManager.get(IdentityProvider.class).getHomebaseId();
		String publisherId = DependencyManager.get(IdentityProvider.class).getPublisherId();
		shareTxt = shareTxt.replace("@SHARELINK@",
				shareURLDownload);
		shareTxt = shareTxt.replace("@UID@", userId);
		shareTxt = shareTxt.replace("@HID@", homebaseId);
		shareTxt = shareTxt.replace("@PID@", publisherId);
		return shareTxt;
	}
	
	/**
	 * Writes straight into the shared configuration as it goes, so a JSONException partway through
	 * keeps every value set before that point.
	 */
	public void parse(SafeJsonObject config) throws JSONException {

		ILayoutConfiguration layoutConfiguration = DependencyManager.get(ILayoutConfiguration.class);

		layoutConfiguration.Urls().set(
				Urls.RssGalleryProperty,
				config.getStringOrReport("rssGallery",
						"http://www.content-server.example/rss_gallery.json"));
		layoutConfiguration.Urls().set(
				Urls.AudioGalleryProperty,
				config.getStringOrReport("soundGallery",
						"http://www.content-server.example/sounds_gallery.json"));
		layoutConfiguration
				.Urls()
				.set(Urls.BackgroundGalleryProperty,
						config.getStringOrReport("backgroundGallery",
								"http://www.content-server.example/bg_gallery.json"));
		layoutConfiguration
				.Urls()
				.set(Urls.LocksGalleryProperty,
						config.getStringOrReport("locksGallery",
								"http://www.content-server.example/icons_gallery.json"));
		layoutConfiguration
				.Urls()
				.set(Urls.ResourceBaseURLProperty,
						config.getStringOrReport("resourcesBaseURL",
								"http://cdn1.content-server.example/android/"));
		layoutConfiguration
				.Urls()
				.set(Urls.StringsURLProperty,
						config.getStringOrReport("strings",
						"http://www.content-server.example/strings.json"));

		layoutConfiguration
				.Fonts()
				.set(Fonts.FontURLProperty,
						config.getStringOrReport("fontURL",
								"http://www.content-server.example/android/fonts/Roboto.ttf"));
		layoutConfiguration
				.Fonts()
				.set(Fonts.FontThinURLProperty,
						config.getStringOrReport("fontThinURL",
								"http://www.content-server.example/android/fonts/Roboto-Thin.ttf"));

		layoutConfiguration.set(LayoutConfiguration.PriorityProperty,
				config.getIntOrReport("priority", 10));
		layoutConfiguration.set(LayoutConfiguration.ConnectLogsProperty,
				config.getIntOrReport("connectLogs", 0));
		layoutConfiguration
				.set(LayoutConfiguration.SearchShortcutURLProperty,
						config.getStringOrReport("searchShortcutURL",
								"http://search.content-server.example/?st=homeicon"));
		layoutConfiguration.set(LayoutConfiguration.SearchShortcutTextProperty,
				config.getStringOrReport("searchShortcutText", "Search"));

		// Stored as a Boolean, whereas the shortcut and log flags below stay ints.
		layoutConfiguration.set(LayoutConfiguration.ShouldDisplaySearchBarProperty,
				getIsWithSearchBarFromConfiguration(config));

		layoutConfiguration.Terms()
				.set(Terms.MaxRetryAttemptsProperty,
						config.getIntOrReport("termsMaxRetryAttempts", 3));
		layoutConfiguration.Terms().set(Terms.AppOpenRetryProperty,
				config.getIntOrReport("termsAppOpenRetry", 3));
		layoutConfiguration.Terms().set(Terms.DaysRetryProperty,
				config.getIntOrReport("termsDaysRetry", 3));
		layoutConfiguration.Terms().set(Terms.PositionProperty,
				config.getIntOrReport("termsOpenPosition", 3));
		
		// Runs after the URL, font, search and terms values are set. If shareTxt or
		// shareURLDownload is missing, those values stay updated while the share, shortcut,
		// research, zip and rate values keep their old contents.
		String shareTxt = prepareShareTxt(config);
		
		layoutConfiguration.Share().set(Share.ShareTxtProperty, shareTxt);
		// Because the backslashes are doubled, the fallback subject holds literal backslash-r and
		// backslash-n characters rather than line breaks. Its @SHARELINK@ is not substituted here,
		// since only shareTxt passes through prepareShareTxt.
		layoutConfiguration
				.Share()
				.set(Share.ShareSubjectProperty,
						config.getStringOrReport("shareSubject",
								"You got to checkout my own stylish lockscreen I made for android, \\r\\n I desgined it all by my own.\\r\\nYou can try it out by clicking here: \\r\\ndownload from @SHARELINK@\\r\\n\\r\\nPlease give me some feedbacks :)"));
		layoutConfiguration.Share().set(
				Share.ShareURLProperty,
				config.getStringOrReport("shareURL",
						"http://research.stats-server.example/share"));
		
		layoutConfiguration
				.Shortcut()
				.set(Shortcut.PutHomebaseShortcutProperty,
						config.getIntOrReport("putHomebaseShortcut", 1));
		layoutConfiguration
				.Shortcut()
				.set(Shortcut.PutSearchShortcutProperty,
						config.getIntOrReport("putSearchShortcut", 0));
		layoutConfiguration.Research().set(
				Research.ResearchURLProperty,
				config.getStringOrReport("researchURL",
						"http://research.stats-server.example/analyze/"));
		layoutConfiguration.Research()
				.set(Research.ErrorResearchURLProperty,
						config.getStringOrReport("errorResearchURL", "errorResearchURL"));
		// SCREENSIZE is replaced after the value is read, so both the fallback and a configured
		// URL may contain it. For example, ".../drawable-SCREENSIZE.zip" becomes ".../drawable-"
		// plus the screen size name plus ".zip".
		layoutConfiguration
				.Zip()
				.set(Zip.ZippedResourcesURLProperty,
						config.getStringOrReport(
								"zippedResourcesURL",
								"http://www.content-server.example/android/zipped/drawable-" + SCREENSIZE + ".zip")
								.replace(SCREENSIZE, Constants.getScreenSizeName()));
		layoutConfiguration.Zip().set(Zip.ZippedResourcesIdentProperty,
				config.getIntOrReport("zippedResourcesIdent", 1));

		// Rate values go through Rate's own setters rather than the keyed set calls used above.
		Rate rate = layoutConfiguration.Rate();
		rate.setShouldAskToRate(config.getIntOrReport("shouldAskToRate", 0));
		rate.setRateNeedsCustomization(config.getIntOrReport("rateNeedsCustomization", 0));
		rate.setRateUsageInDays(config.getIntOrReport("rateUsageInDays", 7));
		rate.setRateURL(config.getStringOrReport("rateURL", "http://www.vendor-site.example"));
	}

}
