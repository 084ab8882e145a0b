/*
 * Holds six server URLs (resource base, strings, and the lock, sound, background and RSS gallery
 * lists), each as a ConfigurationEntry with a default. Values are read and written through the
 * PreferencesPropertyStore base. Each getter/setter pair maps to exactly one entry.
 */
package com.aldenor.lockScreen.configuration;

import com.aldenor.utils.ConfigurationEntry;
import com.aldenor.utils.PreferencesPropertyStore;

public class Urls extends PreferencesPropertyStore implements IUrls {

    /**
     * All six entries are final and assigned once, in the static block below, before any instance
     * can use them.
     */
    public final static ConfigurationEntry ResourceBaseURLProperty;
    public final static ConfigurationEntry LocksGalleryProperty;
    public final static ConfigurationEntry AudioGalleryProperty;
    public final static ConfigurationEntry BackgroundGalleryProperty;
    
    public final static ConfigurationEntry RssGalleryProperty;
    
    public final static ConfigurationEntry StringsURLProperty;

    static {
        // The stored key names differ from the accessor names: "locksGallery" backs
        // getLogoGallery, and "soundGallery" backs getAudioGallery.
        LocksGalleryProperty = ConfigurationEntry.create("locksGallery", "http://www.vendor.example/icons_gallery.json", String.class);
        AudioGalleryProperty = ConfigurationEntry.create("soundGallery", "http://www.vendor.example/sounds_gallery.json", String.class);
        BackgroundGalleryProperty = ConfigurationEntry.create("backgroundGallery", "http://www.vendor.example/bg_gallery.json", String.class);
        // The default base path ends in a slash, so callers that append a relative resource name
        // get a well-formed URL.
        ResourceBaseURLProperty = ConfigurationEntry.create ("resourcesBaseURL", "http://cdn1.vendor.example/android/", String.class);
        StringsURLProperty = ConfigurationEntry.create("strings", "http://www.vendor.example/strings.json", 
        		String.class);
        RssGalleryProperty = ConfigurationEntry.create("rssGallery", "http://www.vendor.example/rss_gallery.json", 
        		String.class);
    }

    @Override
    public String getResourceBasePath()
    {
        return get(ResourceBaseURLProperty);
    }

    @Override
    public void setResourceBasePath(String path)
    {
        // Overrides the default for "resourcesBaseURL"; getResourceBasePath then returns this
        // value instead of the default.
        set (ResourceBaseURLProperty, path);
    }

    @Override
    public String getLogoGallery() {
        return get(LocksGalleryProperty);
    }

    @Override
    public void setLogoGallery(String logoGallery) {
    	set(LocksGalleryProperty, logoGallery);
    }

    @Override
    public String getAudioGallery() {
    	return get(AudioGalleryProperty);
    }

    @Override
    public void setAudioGallery(String audioGallery) {
    	set(AudioGalleryProperty, audioGallery);
    }

    @Override
    public String getBackgroundGallery() {
    	return get(BackgroundGalleryProperty);
    }

    @Override
    public void setBackgroundGallery(String backgroundGallery) {
    	set(BackgroundGalleryProperty, backgroundGallery);
    }
    
    @Override
    public String getStringsUrl() {
    	return get(StringsURLProperty);
    }
    
    @Override
    public void setStringsUrl(String stringsUrl) {
    	set(StringsURLProperty, stringsUrl);
    }
    
    @Override
    public String getRssGalleryUrl() {
    	return get(RssGalleryProperty);
    }
    
    @Override
    public void setRssGalleryUrl(String rssGalleryUrl) {
    	set(RssGalleryProperty, rssGalleryUrl);
    }
}
