/*
 * Shows three switch rows in a list: custom logo, custom background and custom sound. Tapping a
 * row, or turning a switch on, opens the matching customize screen for a result. Turning a switch
 * off opens nothing and only records a pending disable. onActivityResult keeps each switch in step
 * with how that screen ended. The pending disables are written to the layout configuration only
 * when OK is pressed. The adapter's listeners write openFromSwitch, toggleBtnPressed and
 * toggleBtnStatus on the activity, and onItemClick and onActivityResult then read them.
 */
package com.aldenor.lockScreen.activities.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.aldenor.analytics.ChangedTabSettingEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.SettingsScreen;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.Actions.DisableLogoAction;
import com.aldenor.lockScreen.configuration.Background;
import com.aldenor.lockScreen.configuration.IUserSettings;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.layouts.SettingOptionsListLayout;
import com.aldenor.lockScreen.layouts.SettingsActivityItemLayout;
import com.aldenor.utils.resources.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SettingsCustomizeActivity extends AbstractSettingsActivity {
	
	/**
	 * List adapter that keeps its own item list instead of ArrayAdapter's internal one. The super
	 * constructor gets no items, so getCount and getItem are overridden to read _items. A null
	 * list shows as empty.
	 */
	static class SettingsAdapter extends ArrayAdapter {
		
		private LayoutInflater _inflater;
		List _items;
		
		final SettingsCustomizeActivity activity;
		
		public SettingsAdapter(SettingsCustomizeActivity act, Context context, List items) {
			// Resource id 0 is never inflated, because getView builds every row itself through
			// SettingsActivityItemLayout.
			super(context, 0);
			activity = act;
			
			_items = items;
			_inflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return (_items != null ? _items.size() : 0);
		}
		
		@Override
		public SettingsItem getItem(int position) {
			return (_items != null ? (SettingsItem) _items.get(position) : null);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			SettingsActivityItemLayout.ViewHolder holder;
			// A new row is built once and its ViewHolder is stored as the view tag, so a recycled
			// row skips the layout work.
			if (convertView == null) {
				Context context = activity.getBaseContext();
				SettingsActivityItemLayout layout = new SettingsActivityItemLayout(context);
				convertView = layout.createView();
				holder = layout.getViewHolder();
				
				convertView.setTag(holder);
			} else {
				holder = (SettingsActivityItemLayout.ViewHolder) convertView.getTag();
			}
			
			SettingsItem item = (SettingsItem) _items.get(position);
			final String tag = item.tag;
			holder.txtTitle.setText(item.title);
			holder.txtSubTitle.setVisibility(View.GONE);
			holder.imgIcon.setImageDrawable(item.drawble);
			holder.btnSwitch.setVisibility(View.VISIBLE);
			// On a recycled row, the checked-change listener from its earlier binding is still
			// attached, so this call can also update toggleBtnPressed and toggleBtnStatus before
			// the new listener replaces it.
			holder.btnSwitch.setChecked(item.isOn);
			
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.openFromSwitch = false;
					activity.onItemClick(v, tag);
				}
			});
			
			// CompoundButton toggles its checked state, firing the checked-change listener below,
			// before it calls this click listener. So toggleBtnStatus already holds the new switch
			// state when onItemClick reads it.
			holder.btnSwitch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.openFromSwitch = true;
					activity.onItemClick(activity.toggleBtnPressed, tag, activity.toggleBtnStatus);
				}
			});
			
			holder.btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					activity.toggleBtnPressed = buttonView;
					activity.toggleBtnStatus = isChecked;
				}
			});
			
			return convertView;
		}
	}
	
	/**
	 * Row model: tag is the key that onItemClick and checkItem match on, and isOn drives the row's
	 * switch.
	 */
	static class SettingsItem {
		
		final SettingsCustomizeActivity activity;
		
		String title;
		Drawable drawble;
		String tag;
		boolean isOn;
		
		public SettingsItem(SettingsCustomizeActivity activity, String title, Drawable drawble, String tag, boolean isOn) {
			this.activity = activity;
			this.title = title;
			this.drawble = drawble;
			this.tag = tag;
			this.isOn = isOn;
		}
		
	}
	
	/**
	 * True when the open screen was launched from a switch rather than a row tap. On a cancelled
	 * result, onActivityResult turns the switch back off only in that case.
	 */
	boolean openFromSwitch = false;
	CompoundButton toggleBtnPressed;
	boolean toggleBtnStatus;
	/**
	 * Pending disables, one per setting, that are only applied in onOKButtonClick.
	 */
	private boolean isLogoOff;
	private boolean isBackgroundOff;
	private boolean isSoundOff;
	protected LockScreenApp _app;
	private SettingOptionsListLayout layout;
	private SettingsAdapter _settingsAdapter;
	
	/**
	 * Linear scan by tag that updates the first match and redraws the list. An unknown tag changes
	 * nothing. It reads _settingsAdapter, which onCreate only sets when a LockScreenApp instance
	 * exists.
	 */
	private void checkItem(String tag, boolean isOn) {
		for (int i = 0; i < _settingsAdapter._items.size(); i++) {
			SettingsItem settingItem = (SettingsItem) _settingsAdapter._items.get(i);
			if (settingItem.tag.equals(tag)) {
				settingItem.isOn = isOn;
				_settingsAdapter.notifyDataSetChanged();
				break;
			}
		}
	}
	
	private void disableCustomBackground(final Background background) {
		background.setBackgroundState(UserSettingsState.OFF);
		DependencyManager.get(TrackingCallback.class).onEvent("BACKGROUND_MODIFIED");
	}
	
	private void disableLogo() {
		// Records the logo change in tempSettingsBundle, the same way the sound branch in
		// onOKButtonClick does.
		tempSettingsBundle.putBoolean("customLogoImage", true);
		DisableLogoAction disableLogoAction = new DisableLogoAction();
		disableLogoAction.execute(this, null);
	}
	
	/**
	 * Builds the rows in the order logo, background, sound. A switch starts on for any state other
	 * than UserSettingsState.OFF.
	 */
	protected List fillList() {
		List items = new ArrayList();
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		ILayoutConfiguration layoutConf = DependencyManager.get(ILayoutConfiguration.class);
		
		items.add(new SettingsItem(this, imageLoader.getString("customLogo", "Custom Logo"), imageLoader.loadDrawable(getBaseContext(),
				"ic_settings_logo"), "customLogo", layoutConf.getUserSettings().getCustomLogoImageState() != UserSettingsState.OFF));
		items.add(new SettingsItem(this, imageLoader.getString("customBkg", "Custom Background"), imageLoader.loadDrawable(getBaseContext(),
				"ic_settings_background"), "customBackground", layoutConf.Theme().Background().getBackgroundState() != UserSettingsState.OFF));
		items.add(new SettingsItem(this, imageLoader.getString("customSound", "Custom Sound"), imageLoader.loadDrawable(getBaseContext(),
				"ic_settings_sound"), "customSound", layoutConf.getUserSettings().getCustomUnlockSoundState() != UserSettingsState.OFF));
		
		return items;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 122, 123 and 124 are the logo, background and sound screens started in
		// onItemClick. A RESULT_OK clears the pending disable and turns the switch on. For
		// example, if the sound switch is turned on, request 124 opens; if the user then backs
		// out, the result is not OK and openFromSwitch is true, so isSoundOff becomes true and the
		// switch goes off.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 122) {
				isLogoOff = false;
				checkItem("customLogo", true);
			}
			if (requestCode == 123) {
				isBackgroundOff = false;
				checkItem("customBackground", true);
			}
			if (requestCode == 124) {
				isSoundOff = false;
				checkItem("customSound", true);
			}
		} else {
			// After a cancelled row tap, openFromSwitch is false, so the switch and the pending
			// flags keep their earlier state.
			if (requestCode == 122 && openFromSwitch) {
				isLogoOff = true;
				checkItem("customLogo", false);
			}
			if (requestCode == 123 && openFromSwitch) {
				isBackgroundOff = true;
				checkItem("customBackground", false);
			}
			if (requestCode == 124 && openFromSwitch) {
				isSoundOff = true;
				checkItem("customSound", false);
			}
		}
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		layout = new SettingOptionsListLayout(this);
		settingActivityView = layout.createView();
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		String title = imageLoader.getString("customizeTitle", "Customize");
		layout.getSubTitleTextView().setText(title);
		setContentView(settingActivityView);
		
		_app = LockScreenApp.getInstance();
		// Without a LockScreenApp instance, the list gets no adapter and shows no rows.
		if (_app != null) {
			List items = fillList();
			
			_settingsAdapter = new SettingsAdapter(this, getApplicationContext(), items);
			layout.getSettingslistView().setAdapter(_settingsAdapter);
			
		}
		
		// setOverscrollFooter exists from API level 9 onward.
		if (android.os.Build.VERSION.SDK_INT >= 9) {
			layout.getSettingslistView().setOverscrollFooter(null);
		}
		
		CommandBucket.getInstance().accept(new ChangedTabSettingEvent(SettingsScreen.CUSTOMIZE.ordinal()));
	}
	
	/**
	 * Maps each tag to its screen, title extra, ResourceType name and request code.
	 * onActivityResult relies on these request codes. An unknown tag does nothing.
	 */
	public void onItemClick(View view, String tag) {
		if (tag.equals("customLogo")) {
			Intent intent = new Intent(getBaseContext(), SettingsCustomizeLogoActivity.class);
			intent.putExtra("screenSubTitle", DependencyManager.get(ImageLoader.class).getString("customLogo", "Custom Logo"));
			intent.putExtra("resourceType", AbstractSettingsActivity.ResourceType.Logo.name());
			startActivityForResult(intent, 122);
		} else if (tag.equals("customBackground")) {
			Intent intent = new Intent(getBaseContext(), SettingsCustomizeBackgroundActivity.class);
			intent.putExtra("screenSubTitle",
					DependencyManager.get(ImageLoader.class).getString("customBkg", "Custom Background"));
			intent.putExtra("resourceType", AbstractSettingsActivity.ResourceType.Image.name());
			startActivityForResult(intent, 123);
		} else if (tag.equals("customSound")) {
			Intent intent = new Intent(getBaseContext(), SettingsCustomizeAudioActivity.class);
			intent.putExtra("screenSubTitle",
					DependencyManager.get(ImageLoader.class).getString("customSound", "Custom Sound"));
			intent.putExtra("resourceType", AbstractSettingsActivity.ResourceType.Audio.name());
			startActivityForResult(intent, 124);
		}
	}
	
	/**
	 * Switch path. Turning a switch on behaves exactly like a row tap. Turning it off only marks
	 * the setting for disabling and unchecks the row, with no screen opened.
	 */
	public void onItemClick(View view, String tag, boolean isChecked) {
		if (isChecked) {
			onItemClick(view, tag);
		} else {
			if (tag.equals("customLogo")) {
				isLogoOff = true;
			} else if (tag.equals("customBackground")) {
				isBackgroundOff = true;
			} else if (tag.equals("customSound")) {
				isSoundOff = true;
			}
			checkItem(tag, isChecked);
		}
	}
	
	@Override
	protected void onOKButtonClick() {
		// The disables run in the order logo, background, sound, and only when the app instance
		// existed at onCreate.
		if (_app != null) {
			Background background = DependencyManager.get(ILayoutConfiguration.class).Theme().Background();
			IUserSettings userSettings = DependencyManager.get(ILayoutConfiguration.class).getUserSettings();
			if (isLogoOff) {
				disableLogo();
			}
			if (isBackgroundOff) {
				disableCustomBackground(background);
			}
			if (isSoundOff) {
				tempSettingsBundle.putBoolean("customSound", true);
				userSettings.setCustomUnlockAudioState(UserSettingsState.OFF);
			}
			
		}
		// The customizations flag is set on every OK, even when nothing was changed.
		if (LockScreenApp.getInstance() != null) {
			LockScreenApp.getInstance().setCustomizationsMade(true);
		}
		super.onOKButtonClick();
	}
}
