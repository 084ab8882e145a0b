/*
 * Base for settings screens: it holds the shared request codes and intent and result keys, keeps a
 * working Bundle of lock-screen settings, and decides on leaving whether to save or discard it.
 * onCreate takes the bundle from the launching intent or starts empty, and onResume then replaces
 * it with the state stored in LockScreenPreferences. Leaving through back or onStop goes through
 * saveOrDiscardChanges, which calls onOKButtonClick to persist and set RESULT_OK, or
 * onCancelButtonClick to set RESULT_CANCELED. Subclasses steer that choice with isPickerActivity,
 * noChangesMade, isSettingsCustomizeMediaActivity and abortBack.
 */
package com.aldenor.lockScreen.activities.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.layouts.AbstractSettingsChooseItemLayout;
import com.aldenor.lockScreen.layouts.SettingsMicRecorderLayout;
import com.aldenor.lockScreen.layouts.SettingsTabsLayout;
import com.aldenor.utils.ConfigZipUploader;
import com.aldenor.utils.LockScreenPreferences;
import com.aldenor.utils.resources.ImageLoader;

public abstract class AbstractSettingsActivity extends Activity {

	protected static final String CUSTOM_LOGO_TAG = "customLogo";
	protected static final String GALLERY_PICKER_ID = "gallery";
	protected static final String CAMERA_PICKER_ID = "camera";
	protected static final String INTENT_KEY_SCREEN_SUB_TITLE = "screenSubTitle";
	protected static final String INTENT_RESOURCE_TYPE_KEY = "resourceType";
	protected static final String INTENT_SELECTED_HOVER_URI_KEY = "selectedImageHoverURI";
	protected static final String INTENT_SELECTED_URI_KEY = "selectedImageURI";
	protected static final String INTENT_SELECTED_ID_KEY = "selectedId";
	protected static final String INTENT_FULL_PATH_KEY = "fulPath";
	protected static final String INTENT_SELECTED_FILE_NAME_KEY = "selectedFileName";
	protected static final String INTENT_SELECTED_TAB_KEY = "selectedTab";
	protected static final String INTENT_ADD_ITEM_TYPE_KEY = "addItemtypeKey";
	protected static final String INTENT_ADD_ITEM_TYPE_WIDGET = "widget";
	protected static final String INTENT_ADD_ITEM_TYPE_RSS = "rss";

	protected SettingsTabsLayout activityLayout = null;
	protected View settingActivityView;
	
	protected static final int ADD_WIDGET_ACTIVITY_REQUEST_CODE = 0;
	public static final int SETTINGS_ACTIVITY_REQUEST_CODE = 11;
	protected static final int CHOOSE_IMAGE_SOURCE_REQUEST_CODE = 115;
	protected static final int CHOOSE_ONLINE_RESOURCE_REQUEST_CODE = 116;
	protected static final int GALLERY_IMAGE_SOURCE_REQUEST_CODE = 118;
	protected static final int CAMERA_IMAGE_SOURCE_REQUEST_CODE = 119;
	protected static final int CHOOSE_AUDIO_SOURCE_REQUEST_CODE = 120;
	protected static final int CHOOSE_AUDIO_FROM_LIST_REQUEST_CODE = 121;
	protected static final int CHOOSE_LAUNCHER_APP_REQUEST_CODE = 131;
	public static final int SETTINGS_LAUNCHER_ACTIVITY_REQUEST_CODE = 130;
	
	protected static final int ADVANCED_REQUEST_CODE = 140;
	
	protected static final int CUSTOM_DIALOG_REQUEST_CODE = 141;
	
	public enum ResourceType {
		Image,
		Logo,
		Audio
	}
	
	public static final String ENABLE_STATE_CHANGED_RESULT_KEY = "enableState";
	public static final String RESOURCE_TYPE_KEY = "resourceType";
	public static final String CUSTOM_UNLOCK_SOUND_RESULT_KEY = "customSound";
	public static final String BACKGROUND_RESULT_KEY="backgroundImage";
	public static final String RELOAD_LAYOUT_CONFIGURATION_KEY="reloadLayoutConfiguration";
	public static final String ACTIVITY_MAP_RESULT_KEY="activityMapOfResults";
	public static final String RELOAD_TABS_RESULT_KEY="reloadTabs";
	public static final String CUSTOM_LOGO_IMAGE_RESULT_KEY="customLogoImage";
	

	/**
	 * Created on the first request to show and reused after that.
	 */
	private ProgressDialog _progressDialog;
	protected AbstractSettingsChooseItemLayout chooseItemLayout = null;

	/**
	 * When true, saveOrDiscardChanges does nothing, so the screen neither saves nor sets a result
	 * on leaving.
	 */
	protected boolean isPickerActivity = false;
	
	/**
	 * Stays true until a subclass records an edit; when false, onOKButtonClick also rewrites the
	 * backup config zip.
	 */
	protected boolean noChangesMade = true;

	/**
	 * A subclass can set this to keep the activity open after back has already run the save or
	 * discard step.
	 */
	protected boolean abortBack = false;
	
	protected boolean isSettingsCustomizeMediaActivity=false;
	
	/**
	 * Set only by onBackPressed and cleared in onCreate. It makes the OK and cancel handlers show
	 * the dialog and finish, and stops onStop from saving a second time.
	 */
	protected boolean isBackPressed = false;

	protected static final String CUSTOM_BACKGROUND_TAG = "customBackground";
	protected static final String CUSTOM_SOUND_TAG = "customSound";
	public static final int IMAGE_CROP_REQUEST_CODE=125;
	protected static final int CHOOSE_LOGO_REQUEST_CODE = 122;
	protected static final int CHOOSE_IMAGE_REQUEST_CODE = 123;
	protected static final int CHOOSE_AUDIO_REQUEST_CODE = 124;
	protected static final int CUSTOMIZE_REQUEST_CODE = 110;
	protected static final int CUSTOMIZE_TAB_REQUEST_CODE = 111;
	protected static final int ADD_ITEM_ACTIVITY_REQUEST_CODE = 112;
	protected static final int ADD_RSS_ACTIVITY_REQUEST_CODE = 113;
	protected static final int CHOOSE_RSS_ACTIVITY_REQUEST_CODE = 114;
	protected static final int CHOOSE_MIC_RECORDER_REQUEST_CODE = 127;

	/**
	 * Working copy of the settings that onOKButtonClick persists.
	 */
	protected Bundle tempSettingsBundle;

	protected SettingsMicRecorderLayout settingsMicRecorderLayout;
	protected RelativeLayout settingsMicRecorderView;

	protected void hideProgressDialog() {
		showProgressDialog(false, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

	}

	@Override
	public void onBackPressed() {
		isBackPressed = true;
		AldenorLog.logDebug("Settings back button pressed");
			// The result is set here before super.onBackPressed finishes the activity, so the
			// caller receives RESULT_OK or RESULT_CANCELED.
			saveOrDiscardChanges();
			if (!abortBack) {
				super.onBackPressed();
				
			}
		
	}

	protected void onCancelButtonClick() {
		AldenorLog.logDebug("SettingsActivity onCancelButtonClick");
		setResult(RESULT_CANCELED);
		// Finishes only when reached from back; when reached from onStop the activity is left to
		// the system.
		if(isBackPressed)
				finish();
	}

	@Override
	@Deprecated
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		isBackPressed = false;
		
		// Uses the bundle passed under ACTIVITY_MAP_RESULT_KEY when the intent carries one, and
		// otherwise starts with an empty bundle.
		if (getIntent().getExtras() != null && getIntent().getBundleExtra(ACTIVITY_MAP_RESULT_KEY) != null) {
			 tempSettingsBundle = getIntent().getBundleExtra(ACTIVITY_MAP_RESULT_KEY);
			
		} else {
			tempSettingsBundle = new Bundle();
		}
		
		// Has to run before any content view is set, so subclasses must set their layout after
		// calling super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AldenorLog.logVerbose("in com.aldenor.lockScreen.activities.settings.AbstractSettingsActivity.onDestroy");
	}

	protected void onOKButtonClick() {

		AldenorLog.logDebug("SettingsActivity onOKButtonClick");
		// Looks up the localized "processing" string, with "Processing" as the fallback.
		String processDialogMsg = DependencyManager.get(ImageLoader.class).getString("processing", "Processing");
		
		// The dialog is shown and dismissed around a synchronous save on the same thread, and only
		// on the back path.
		if(isBackPressed){
			showProgressDialog( true, processDialogMsg);
		}
		
		
		// persist the settings bundle
		LockScreenPreferences.saveLockScreenState(getApplicationContext(),tempSettingsBundle);
		

		setResult(RESULT_OK);
		
		if(isBackPressed){
			showProgressDialog( false, null);
		}
		
		
		
		
		// Only after an edit is the whole layout configuration exported to config.zip under the
		// external storage lockscreen/backup folder.
		if (!noChangesMade) {
			AldenorLog.logDebug("Update external zip file");
			
			ILayoutConfiguration layoutConfig=DependencyManager.get(ILayoutConfiguration.class);
			layoutConfig.saveToExternal(Environment.getExternalStorageDirectory().getAbsolutePath() + "/lockscreen/backup/config.zip");
		}
		// Marks the zip as not shared after every save, whether or not a new zip was written.
		ConfigZipUploader.setZipShared(getApplicationContext(), false);

		if(isBackPressed)
				finish();

	}

	@Override
	protected void onPause() {
		super.onPause();
		AldenorLog.logDebug("in com.aldenor.lockScreen.activities.settings.AbstractSettingsActivity.onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Overwrites whatever onCreate took from the intent, so the screen always works from the
		// stored state by the time the user can interact.
		tempSettingsBundle = LockScreenPreferences.getLockScreenState(getApplicationContext());

	}

	@Override
	protected void onStop() {

		// Back has already run saveOrDiscardChanges in onBackPressed, so this skips it to avoid
		// saving twice.
		if (!isBackPressed)
			saveOrDiscardChanges();

		super.onStop();
		AldenorLog.logDebug("in com.aldenor.lockScreen.activities.settings.AbstractSettingsActivity.onStop");
	}

	protected void saveOrDiscardChanges() {

		if (!isPickerActivity) {

			// The cancel path is taken only by a customize-media screen with no edits; every other
			// non-picker screen saves, even when nothing changed.
			if (noChangesMade && isSettingsCustomizeMediaActivity) {
				onCancelButtonClick();
				AldenorLog.logDebug("no changes have been made in settings customize settings");
			}

			else {
				onOKButtonClick();
				AldenorLog.logDebug("Settings have been saved");
			}

		}

	}

	/**
	 * Any exception from creating, showing or dismissing the dialog is caught and logged, so a
	 * failed dialog never stops the save flow that called it.
	 */
	protected void showProgressDialog(boolean show, String message) {
		try{
		    if (show) {
		    	if(_progressDialog==null){
		    		_progressDialog = new ProgressDialog(this);
		    	}
		    	_progressDialog.setMessage(message);
		        _progressDialog.show();        
		    }
		    else {
		    	_progressDialog.dismiss();
		    }
		}catch (Exception e){
			e.printStackTrace();
			AldenorLog.logDebug("possibly power turned off during the factory reset process");
		}
	}

}
