/*
 * Builds a recording screen in code: a header at the top, and below it a layout holding two
 * audio-wave images, a microphone image and a record button pinned near the bottom. createLayout
 * creates the views and keeps the root, the button and both wave images in fields, so the getters
 * return null until it has run. The wave images start GONE, and the getters expose them so their
 * visibility can be changed from outside. Texts come from ImageLoader.getString by key, and every
 * size and margin goes through Dimens.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

public class SettingsMicRecorderLayout {

	private RelativeLayout root;

	// controls
	
	private static final int IMG_AUDIO_WAVE_1 = 7001;
	private ImageView imageAudioWave1;

	private static final int IMG_AUDIO_WAVE_2 = 7002;
	private ImageView imageAudioWave2;

	private static final int IMG_MIC = 7003;

	private static final int BTN_RECORD = 7005;
	private Button btnRecord;

	private Context context;

	public SettingsMicRecorderLayout(Context context) {
		super();
		this.context = context;
	}

	private static final int MICROPHONE_LAYOUT_ID = 7006;

	public void createLayout() {
		root = new RelativeLayout(context);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		root.setPadding(Dimens.toWidthPx(0),
				Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(0),
				Dimens.toVisibleHeightPx(20));
		root.setLayoutParams(params);

		// build header
		SettingsHeaderLayout headerLayout = new SettingsHeaderLayout(context,
				DependencyManager.get(ImageLoader.class).getString(
						"customSound", "Custom Sound"));
		// The header view comes from SettingsHeaderLayout.createView, and micLayout's BELOW rule
		// uses whatever id that view carries.
		View header = headerLayout.createView();
		root.addView(header);

		// microphone layout

		RelativeLayout micLayout = new RelativeLayout(context);
		micLayout.setId(MICROPHONE_LAYOUT_ID);
		LayoutParams microphoneLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		microphoneLayoutParams.addRule(RelativeLayout.BELOW, header.getId());
		microphoneLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		micLayout.setLayoutParams(microphoneLayoutParams);

		// first audio wave
		imageAudioWave1 = new ImageView(context);
		// Both waves get identical params: centred horizontally, a 25-unit top margin and no
		// vertical rule. They therefore sit at the same spot at the top of micLayout, as does the
		// microphone image, which has the same margin and rules.
		LayoutParams audioWaveParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageAudioWave1.setId(IMG_AUDIO_WAVE_1);
		audioWaveParams.setMargins(Dimens.toWidthPx(0),
				Dimens.toVisibleHeightPx(25),
				Dimens.toWidthPx(0),
				Dimens.toVisibleHeightPx(0));
		audioWaveParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// GONE keeps the waves out of measurement until they are shown; no other child is
		// positioned relative to them, so hiding them does not move anything else.
		imageAudioWave1.setVisibility(View.GONE);
		DependencyManager.get(ImageLoader.class).display("ic_audio_wave",
				(View) imageAudioWave1);
		imageAudioWave1.setLayoutParams(audioWaveParams);
		micLayout.addView(imageAudioWave1);

		// second audio wave
		imageAudioWave2 = new ImageView(context);
		LayoutParams audioWaveParams2 = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageAudioWave2.setId(IMG_AUDIO_WAVE_2);
		audioWaveParams2.setMargins(Dimens.toWidthPx(0),
				Dimens.toVisibleHeightPx(25),
				Dimens.toWidthPx(0),
				Dimens.toVisibleHeightPx(0));
		audioWaveParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imageAudioWave2.setVisibility(View.GONE);
		DependencyManager.get(ImageLoader.class).display("ic_audio_wave",
				(View) imageAudioWave2);
		imageAudioWave2.setLayoutParams(audioWaveParams2);
		micLayout.addView(imageAudioWave2);

		// microphone image
		ImageView imgMic = new ImageView(context);

		// Unlike the waves, which wrap their content, the microphone has a fixed 300-by-300 size,
		// with each axis converted separately through Dimens.
		LayoutParams micParams = new LayoutParams(
				Dimens.toWidthPx(300),
				Dimens.toVisibleHeightPx(300));
		micParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imgMic.setId(IMG_MIC);
		micParams.setMargins(Dimens.toWidthPx(0),
				Dimens.toVisibleHeightPx(25),
				Dimens.toWidthPx(0),
				Dimens.toVisibleHeightPx(0));
		DependencyManager.get(ImageLoader.class).loadInto("mic", imgMic);
		imgMic.setLayoutParams(micParams);
		imgMic.setVisibility(View.VISIBLE);
		micLayout.addView(imgMic);

		// Record button

		btnRecord = new Button(context);
		btnRecord.setId(BTN_RECORD);
		btnRecord.setTextSize(Dimens.toTextSize(14));
		btnRecord.setGravity(Gravity.CENTER);
		btnRecord.setTextColor(Color.WHITE);

		// A StateListDrawable uses the first entry whose states match, so order matters. For
		// example, a button that is both focused and pressed matches the focused entry first and
		// shows btn_general, not btn_general_selected. A button that is pressed but not focused
		// shows btn_general_selected, and any unpressed button falls through to the last entry.
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[] { android.R.attr.state_focused },
				DependencyManager.get(ImageLoader.class).loadDrawable(context,
						"btn_general"));
		background
		.addState(
				new int[] { android.R.attr.state_pressed },
				DependencyManager
				.get(ImageLoader.class)
				.loadDrawable(
						context,
						"btn_general_selected"));
		background
		.addState(
				new int[] { -android.R.attr.state_pressed },
				DependencyManager
				.get(ImageLoader.class)
				.loadDrawable(
						context,
						"btn_general"));
		btnRecord.setBackgroundDrawable(background);

		// The button is 435 by 80, centred and aligned to micLayout's bottom. Its 200-unit bottom
		// margin lifts it well above that edge, on top of root's 20-unit bottom padding.
		LayoutParams params2 = new LayoutParams(
				Dimens.toWidthPx(435),
				Dimens.toVisibleHeightPx(80));
		params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		btnRecord.setLayoutParams(params2);
		// These margins are set on the params object already attached to the button, so they take
		// effect when it is laid out.
		params2.setMargins(Dimens.toWidthPx(25),
				Dimens.toVisibleHeightPx(25),
				Dimens.toWidthPx(25),
				Dimens.toVisibleHeightPx(200));

		// The record label is fetched by the "record" key, with "Record:" passed alongside.
		String strTemp = DependencyManager.get(ImageLoader.class).getString(
				"record", "Record:");
		btnRecord.setText(strTemp);

		micLayout.addView(btnRecord);

		root.addView(micLayout);

	}

	public Button getBtnRecord() {
		return btnRecord;
	}

	public ImageView getImageAudioWave1() {
		return imageAudioWave1;
	}

	public ImageView getImageAudioWave2() {
		return imageAudioWave2;
	}

	public RelativeLayout getRoot() {
		return root;
	}

}
