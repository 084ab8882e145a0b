/*
 * Shows a list of online items of one resource type. The items are loaded as JSON from getUrl and
 * parsed by JSONGalleryParser into OnlineItem objects, and each one is turned into a display
 * element. The resource type comes from the launching intent and is kept in a static field that
 * the parser, the download task and the XML handler all read. A broadcast receiver reports audio
 * playback results, toasting on failure and unchecking the play toggle saved from the last
 * left-icon click. DownloadOnlineItemTask runs a download hook off the main thread, then sets the
 * result with the item's URL, file name and type, and finishes the activity.
 */
package com.aldenor.lockScreen.activities.settings;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.aldenor.StringUtils;
import com.aldenor.AldenorLog;
import com.aldenor.analytics.ChangedTabSettingEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.SettingsScreen;
import com.aldenor.core.DependencyManager;
import com.aldenor.json.JsonLoader;
import com.aldenor.lockScreen.configuration.JSONParser.JSONGalleryParser;
import com.aldenor.lockScreen.data.OnlineItem;
import com.aldenor.utils.io.BitmapFileUtils;
import com.aldenor.utils.resources.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SettingsOnlineSourcePickerActivity extends AbstractSettingsChooseItemActivity {
	/**
	 * Rebuilt by fillList and also cleared by the OnlineResource constructor, which then appends
	 * parsed items to it.
	 */
	protected List<OnlineItem> listOfOnlineItems;
	private static final String tag = "SettingsOnlineSourcePickerActivity";
	/**
	 * The toggle from the most recent left-icon click; it is null until then, and the receiver
	 * unchecks it only when it is set.
	 */
	protected ToggleButton playButton;
	/**
	 * Static, so it outlives any one instance and can be read by the static nested classes;
	 * onCreate overwrites it only when the intent carries extras.
	 */
	protected static AbstractSettingsActivity.ResourceType resourceType;
	
	@Override
	protected boolean isShowButton() {
		return false;
	}

	@Override
	protected boolean isShowLeftIcon() {
		return true;
	}

	@Override
	String getHeaderTitle() {
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		return imageLoader.getString("selectImageSource", "Select Image Source:");
	}

	@Override
	List fillList() throws IOException, JSONException {
		String url = getUrl();
		JsonLoader jsonLoader = DependencyManager.get(JsonLoader.class);
		String json = jsonLoader.loadJson(url);

		// The parsed items are kept in listOfOnlineItems, and only the display elements built from
		// them are returned.
		listOfOnlineItems = new JSONGalleryParser(resourceType).parse(json);

		List newList = new ArrayList();
		
		// Loaded once before the loop and shared by every element that has no thumbnail of its
		// own.
		BitmapDrawable ic_gallery = DependencyManager.get(ImageLoader.class).loadDrawable(getBaseContext(), getIconResourceName());
		for (OnlineItem item : (List<OnlineItem>)listOfOnlineItems){
			DisplayElement el = generateDisplayElement(ic_gallery, item);
			newList.add(el);
		}

		return newList;
	}

	protected DisplayElement generateDisplayElement(BitmapDrawable ic_gallery, OnlineItem item) {

		// An empty or missing thumbnail URL falls back to the shared icon; otherwise the element
		// fetches the thumbnail lazily.
		if(StringUtils.isEmpty(item.thumbnailURL))
			return new DisplayElement(this, item.id, item.text, ic_gallery);
		else
			return new LazyLoadingDisplayElement(this, item.id, item.text, item.thumbnailURL);

	}
	
	@Override
	void onButtonClick(View view, DisplayElement el, DisplayElement old) {
		
	}
	
	@Override
	void onItemClick(View view, DisplayElement el, int position) {

	}
	
	/**
	 * Handles the playback result broadcast; a missing isSuccess extra reads as false and is
	 * treated as a failure.
	 */
	BroadcastReceiver _soundBrodcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle b = intent.getExtras();
			boolean isSuccess = b.getBoolean("isSuccess");
			if(!isSuccess)
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						ImageLoader imgLoader =  DependencyManager.get(ImageLoader.class);
						String errorMsg = imgLoader.getString("errorPlayingaudioFile", "Oops, we couldn't play the audio file.");
						Toast.makeText(getApplicationContext(),errorMsg, Toast.LENGTH_LONG).show();	
					}
				});
			
			// Whatever the outcome, the play toggle is reset so it no longer shows as playing.
			if (playButton!= null){
				
				playButton.setChecked(false);
			}
		}
	};

	@Override
	protected void onLeftIconClick(View view, DisplayElement el, int position,
			ToggleButton playButton) {
		// Saved so the playback receiver can uncheck this toggle when the result arrives.
		this.playButton = playButton;
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Assigned before super.onCreate, so any use of it during the base class's setup already
		// sees true.
		isPickerActivity = true;
		
		super.onCreate(savedInstanceState);
		Bundle b = getIntent().getExtras();
		if(b != null){
			// If there are extras but no resourceType key, this becomes null; if there are no
			// extras at all, the earlier static value is kept.
			resourceType = (AbstractSettingsActivity.ResourceType)(b.get("resourceType"));
		}
		if(resourceType == null){
			AldenorLog.logWarning(tag, "resourceType is null");
		}		
		
		CommandBucket.getInstance().accept(new ChangedTabSettingEvent(SettingsScreen.ONLINE_SOURCE_PICKER.ordinal()));
	}

	/**
	 * Empty by default; fillList requests whatever URL this returns.
	 */
	protected String getUrl() {
		return "";
	}

	protected String getIconResourceName() {
		return "alex_ic_gallery";
	}

	/**
	 * onPreExecute shows the progress bar on the UI thread, doInBackground runs the download hook,
	 * and onPostExecute records the result and closes the activity.
	 */
	public static class DownloadOnlineItemTask extends AsyncTask<Void, Void, Boolean>{
		
		protected OnlineItem onlineItem;	
		
		final SettingsOnlineSourcePickerActivity activity;
		
		public DownloadOnlineItemTask(SettingsOnlineSourcePickerActivity activity,
				OnlineItem onlineItem) {
			super();
			this.activity = activity;
			this.onlineItem = onlineItem;
		}

		@Override
		protected void onPreExecute() {
			activity.showProgressBar(true);
		}
		
		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				downloadOnlineItemResourcesToCache(); 
				return true;
			} catch (Exception e) {
				return false;
			}			
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			// The result has to be set before finish, or the caller would not receive it.
			updateActivityResult(result);
			activity.showProgressBar(false);
			activity.finish();
		}	

		protected void downloadOnlineItemResourcesToCache() {

		}

		/**
		 * The same extras are sent either way, and only the code differs; for example, a false
		 * result still carries the URL and type but under code 1000. selectedFileName is taken
		 * from resourceURL by BitmapFileUtils.getFileName.
		 */
		protected void updateActivityResult(Boolean result) {
			Intent data = new Intent();
			data.putExtra("selectedImageURI", onlineItem.resourceURL);
			// Hook for extra fields, called after the URL is put and before the file name and
			// type; any extra it adds under those later keys would be overwritten.
			appendDataForResult(data);
			data.putExtra("selectedFileName", BitmapFileUtils.getFileName(onlineItem.resourceURL));
			data.putExtra("resourceType", SettingsOnlineSourcePickerActivity.resourceType);
			
			if(result)
				activity.setResult(Activity.RESULT_OK, data);
			else
				activity.setResult(1000, data);
		}

		protected void appendDataForResult(Intent resultData) {

		}		
	}

	public static class OnlineResource extends DefaultHandler {

		private OnlineItem curretnOnlineItem;
		/**
		 * ICON_URL and RESOURCE_URL depend on the resource type and are set in the constructor,
		 * while the other element names are fixed.
		 */
		private String ITEM = "item",
				ID = "id",
				ICON_URL,
				RESOURCE_URL,			 
				RESOURCE_HOVER_URL = "logoHoverURL",
				TEXT = "text";
		/**
		 * Each flag is true while the parser is inside its matching element, which tells
		 * characters which field to append to.
		 */
		private boolean inId = false,
				inIcon = false,
				inResourceUrl = false,
				inResourceHoverUrl = false, 
				inText = false;
		
		final SettingsOnlineSourcePickerActivity activity;
		
		public OnlineResource(SettingsOnlineSourcePickerActivity activity) {
			this.activity = activity;
			// Clears the activity's list, so parsing with a new handler replaces earlier items
			// instead of adding to them.
			activity.listOfOnlineItems = new ArrayList<OnlineItem>();
	        switch(SettingsOnlineSourcePickerActivity.resourceType) {
	            case Logo:
	                ICON_URL = "logoThumbnailURL";
	                RESOURCE_URL = "logoURL";
	                break;
	            case Audio:
	                ICON_URL = "icon";
	                RESOURCE_URL = "mp3URL";
	                break;
	            case Image:
	                ICON_URL = "thumbnailURL";
	                RESOURCE_URL = "backgroundURL";
	                break;
	            // For any other type, ICON_URL and RESOURCE_URL stay null; equals(null) is false,
	            // so those elements are never matched.
	            default:
	                break;
	        }
		}
	 
		/**
		 * SAX may split one element's text across several characters calls, so the chunks are
		 * joined; for example, a null field followed by chunks 'ab' and 'cd' gives 'abcd'.
		 */
		private static String appendChars(String current, char[] ch, int start, int length) {
			String chunk = new String(ch, start, length);
			return current == null ? chunk : current + chunk;
		}

		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {
			super.characters(ch, start, length);
			// Only the first flag that is set receives the text; text outside tracked elements,
			// such as whitespace between tags, is dropped.
			if (inId)
				curretnOnlineItem.id = appendChars(curretnOnlineItem.id, ch, start, length);
			else if (inIcon)
				curretnOnlineItem.thumbnailURL = appendChars(curretnOnlineItem.thumbnailURL, ch, start, length);
			else if (inResourceUrl)
				curretnOnlineItem.resourceURL = appendChars(curretnOnlineItem.resourceURL, ch, start, length);
			else if (inResourceHoverUrl)
				curretnOnlineItem.resourceHoverURL = appendChars(curretnOnlineItem.resourceHoverURL, ch, start, length);
			else if(inText)
				curretnOnlineItem.text = appendChars(curretnOnlineItem.text, ch, start, length);
			
		}

		@Override
		public void endElement(String uri, String localName, String qname)
				throws SAXException {
			super.endElement(uri, localName, qname);
			
			// Closing an item adds the object created at its start tag to the list; the next item
			// start tag creates a new object.
			if (localName.equals(ITEM)){
				activity.listOfOnlineItems.add(curretnOnlineItem);
				return;
			} else if (localName.equals(ID)) {
				inId = false;
			} else if (localName.equals(ICON_URL)) {
				inIcon = false;
			} else if (localName.equals(RESOURCE_URL)) {
				inResourceUrl = false;
			}else if (localName.equals(RESOURCE_HOVER_URL)) {
				inResourceHoverUrl = false;
			}else if(localName.equals(TEXT)) {
				inText = false;
			}
		}

		@Override
		public void startElement(String uri, String localName, String qname,
				Attributes atts) throws SAXException {
			super.startElement(uri, localName, qname, atts);
			// Each item start tag creates a fresh item; field start tags only raise their flag,
			// and the fields themselves are filled in characters.
			if (localName.equals(ITEM)){
				curretnOnlineItem = new OnlineItem();
			} else if (localName.equals(ID)) {
				inId = true;
			} else if (localName.equals(ICON_URL)) {
				inIcon = true;
			} else if (localName.equals(RESOURCE_URL)) {
				inResourceUrl = true;
			}else if (localName.equals(RESOURCE_HOVER_URL)) {
				inResourceHoverUrl = true;
			}else if(localName.equals(TEXT)) {
				inText = true;
			}
		}

	}
	
}
