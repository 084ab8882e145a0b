/*
 * Shows a two-row list, Gallery and Camera, built by fillList, for choosing an image source. A tap
 * returns the row id ("gallery" or "camera") as the "selectedId" extra with RESULT_OK, logs a
 * ChooseFromLocalResourceEvent whose kind depends on the row index, and finishes. Before the base
 * onCreate runs, it marks itself as a picker and logs a tab change event.
 */
package com.aldenor.lockScreen.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import com.aldenor.analytics.ChangedTabSettingEvent;
import com.aldenor.analytics.ChooseFromLocalResourceEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.SettingsScreen;
import com.aldenor.core.DependencyManager;
import com.aldenor.utils.resources.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SettingsImageSourcePickerActivity extends AbstractSettingsChooseItemActivity {
	/**
	 * These indices must match the order in which fillList adds the rows, or the logged event kind
	 * will not match the row tapped.
	 */
	private static int GALLERY_INDEX = 0;
	private static int CAMERA_INDEX = 1;

	@Override
	List fillList() {
		List list = new ArrayList();

		list.add(new DisplayElement(SettingsImageSourcePickerActivity.this, "gallery",
				DependencyManager.get(ImageLoader.class).getString("gallery", "Gallery"),
				DependencyManager.get(ImageLoader.class).loadDrawable(getApplicationContext(), "noam_ic_gallery")));
		list.add(new DisplayElement(SettingsImageSourcePickerActivity.this, "camera",
				DependencyManager.get(ImageLoader.class).getString("camera", "Camera"),
				DependencyManager.get(ImageLoader.class).loadDrawable(getApplicationContext(), "noam_ic_camera")));

		return list;
	}

	@Override
	String getHeaderTitle() {
		return DependencyManager.get(ImageLoader.class).getString("selectImageSource", "Select Image Source:");
	}

	@Override
	protected boolean isShowButton() {
		return false;
	}

	@Override
	protected boolean isShowLeftIcon() {

		return true;
	}

	@Override
	void onButtonClick(View view, DisplayElement leftElementForRow, DisplayElement rightElementForRow) {
		// do nothing
	}

	/**
	 * The result is set before finish() so the calling activity receives it. The event kind is
	 * chosen by index: row 0 logs KIND_ONE and row 1 logs KIND_TWO.
	 */
	@Override
	void onItemClick(View view, DisplayElement element, int index) {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("selectedId", element.getId());
		setResult(RESULT_OK, resultIntent);
		if(index == GALLERY_INDEX){
			CommandBucket.getInstance().accept(new ChooseFromLocalResourceEvent(ChooseFromLocalResourceEvent.KIND_ONE,element.getId(), element.getName(), index));
		}
		if(index == CAMERA_INDEX){
			CommandBucket.getInstance().accept(new ChooseFromLocalResourceEvent(ChooseFromLocalResourceEvent.KIND_TWO,element.getId(), element.getName(), index));
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The flag and the event are set before super.onCreate runs.
		isPickerActivity = true;
		CommandBucket.getInstance().accept(new ChangedTabSettingEvent(SettingsScreen.IMAGE_SOURCE_PICKER.ordinal()));
		super.onCreate(savedInstanceState);
	}

	@Override
	void onLeftIconClick(View view, DisplayElement element, int index, ToggleButton leftToggle) {
		// do nothing
	}
}
