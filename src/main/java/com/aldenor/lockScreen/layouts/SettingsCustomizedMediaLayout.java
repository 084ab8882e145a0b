/*
 * Builds, in code, a black RelativeLayout screen for choosing custom media. It has a titled
 * header, a fixed-size preview area, a one-pixel grey border under the preview, and three option
 * rows made by SettingsCustomizedMediaRowLayout. The preview stacks a colour view, an image, a
 * play/pause toggle and a hidden file-name label. createLayout must run before any getter: the
 * view getters return null before it, and the row getters throw NullPointerException because mRows
 * is still null.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

public class SettingsCustomizedMediaLayout {

	/**
	 * Constant identifiers.
	 */
	private final int ROW_IMAGE_SELECTION = 0;
	/**
	 * These are indices into mRows, and ROW_NUM is the array's length, so any new row index must
	 * stay below ROW_NUM.
	 */
	private final int ROW_ONLINE_SELECTION = 1;
	private final int ROW_MIC_SELECTION = 2;
	private final int ROW_NUM = 3;
	/**
	 * Ids for views placed by RelativeLayout rules; the preview and the border use them to anchor
	 * to one another.
	 */
	private final int DIALOG_CONTENT_ID = 32144;
	private final int IMG_BACKGROUND_WRAPPER_ID = 1001;
	private final int IMG_BACKGROUND_COLOR_ID = 1002;
	private final int IMG_BACKGROUND_ID = 1003;
	private final int BTN_PLAY_ID = 1004;
	private final int TXT_SELECTED_FILE_NAME_ID = 1005;

	/**
	 * Parent(s).
	 */
	private Context context;

	private String screenTitle;

	/**
	 * Components.
	 */
	private RelativeLayout root;
	private SettingsCustomizedMediaRowLayout[] mRows;
	private RelativeLayout mImgBackgroundWrapper;
	private View mImgBackgroundColor;
	private ImageView mImgBackground;
	private ToggleButton mBtnPlay;
	private TextView mTxtSelectedFileName;
	private View mBorder1;
	/**
	 * Public and static, unlike the other ids, so code in other classes can read the border's id.
	 */
	public static final int BORDER1_ID = 1006;

	/**
	 * Only stores the arguments; no views exist until createLayout runs.
	 */
	public SettingsCustomizedMediaLayout(Context context, String screenTitle) {

		this.context = context;
		this.screenTitle = screenTitle;
	}

	public void createLayout() {

		root = new RelativeLayout(context);
		root.setId(DIALOG_CONTENT_ID);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		root.setBackgroundColor(Color.BLACK);
		root.setPadding(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(20));
		root.setLayoutParams(params);

		// screenTitle goes to the header, and the cast requires the header's createView to return
		// a LinearLayout.
		SettingsHeaderLayout header = new SettingsHeaderLayout(context, screenTitle);
		LinearLayout headerView = (LinearLayout) header.createView();
		root.addView(headerView);

		mImgBackgroundWrapper = new RelativeLayout(context);
		mImgBackgroundWrapper.setId(IMG_BACKGROUND_WRAPPER_ID);

		// The preview wrapper has a fixed size from Dimens, sits below the header by the header
		// view's id, and is centred horizontally.
		RelativeLayout.LayoutParams imgBackgroundWrapperParams = new RelativeLayout.LayoutParams(Dimens.toWidthPx(400), Dimens.toVisibleHeightPx(300));
		imgBackgroundWrapperParams.addRule(RelativeLayout.BELOW, headerView.getId());
		imgBackgroundWrapperParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mImgBackgroundWrapper.setPadding(Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10), Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10));
		mImgBackgroundWrapper.setLayoutParams(imgBackgroundWrapperParams);
		root.addView(mImgBackgroundWrapper);

		mImgBackgroundColor = new View(context);
		mImgBackgroundColor.setId(IMG_BACKGROUND_COLOR_ID);

		RelativeLayout.LayoutParams imgBackgroundColorLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The colour view and the image are both centred in the wrapper; because the colour view
		// is added first, it is drawn underneath the image.
		imgBackgroundColorLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mImgBackgroundColor.setLayoutParams(imgBackgroundColorLayoutParams);
		mImgBackgroundWrapper.addView(mImgBackgroundColor);

		mImgBackground = new ImageView(context);
		mImgBackground.setId(IMG_BACKGROUND_ID);

		// The height is fixed and the width is free, with a minimum, so the image keeps some width
		// when its content is narrow or absent.
		RelativeLayout.LayoutParams imgBackgroundLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, Dimens.toVisibleHeightPx(300));
		imgBackgroundLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mImgBackground.setMinimumWidth(Dimens.toWidthPx(100));
		mImgBackground.setLayoutParams(imgBackgroundLayoutParams);
		mImgBackgroundWrapper.addView(mImgBackground);

		mBtnPlay = new ToggleButton(context);
		mBtnPlay.setId(BTN_PLAY_ID);
		mBtnPlay.setTextOn("");
		mBtnPlay.setTextOff("");
		mBtnPlay.setTextColor(Color.WHITE);
		// With every text empty, only the state drawable is visible on the button.
		mBtnPlay.setText("");

		// The checked state shows the pause image and the unchecked state the play image, so
		// toggling the button swaps the two.
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_checked }, DependencyManager.get(ImageLoader.class).loadDrawable(context, "custom_audio_pause_big"));
		states.addState(new int[] { -android.R.attr.state_checked }, DependencyManager.get(ImageLoader.class).loadDrawable(context, "custom_audio_play_big"));

		mBtnPlay.setBackgroundDrawable(states);

		RelativeLayout.LayoutParams btnLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		btnLayoutParams.addRule(RelativeLayout.BELOW, IMG_BACKGROUND_ID);
		btnLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		btnLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		mBtnPlay.setLayoutParams(btnLayoutParams);
		mImgBackgroundWrapper.addView(mBtnPlay);

		mTxtSelectedFileName = new TextView(context);
		mTxtSelectedFileName.setId(TXT_SELECTED_FILE_NAME_ID);
		mTxtSelectedFileName.setTextSize(Dimens.toTextSize(7));
		mTxtSelectedFileName.setTypeface(null, Typeface.NORMAL);
		mTxtSelectedFileName.setGravity(Gravity.LEFT);
		mTxtSelectedFileName.setTextColor(Color.WHITE);

		RelativeLayout.LayoutParams txtSelectedFileNameLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtSelectedFileNameLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		txtSelectedFileNameLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		txtSelectedFileNameLayoutParams.setMargins(Dimens.toWidthPx(5), Dimens.toVisibleHeightPx(5), Dimens.toWidthPx(5), Dimens.toVisibleHeightPx(5));
		mTxtSelectedFileName.setMinWidth(Dimens.toWidthPx(50));
		// The label's text is looked up through ImageLoader with the key and text shown. The label
		// then starts GONE, so it takes no space until a caller shows it.
		mTxtSelectedFileName.setText(DependencyManager.get(ImageLoader.class).getString("chooseImage", "Choose Image:"));

		mTxtSelectedFileName.setVisibility(View.GONE);
		mTxtSelectedFileName.setLayoutParams(txtSelectedFileNameLayoutParams);
		mImgBackgroundWrapper.addView(mTxtSelectedFileName);

		mBorder1 = new View(context);
		mBorder1.setId(BORDER1_ID);
		mBorder1.setBackgroundColor(Color.parseColor("#898989"));

		// The border is full width and one pixel high, placed below the preview wrapper by its id.
		RelativeLayout.LayoutParams border1LayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		border1LayoutParams.addRule(RelativeLayout.BELOW, IMG_BACKGROUND_WRAPPER_ID);
		mBorder1.setLayoutParams(border1LayoutParams);
		root.addView(mBorder1);

		// Each row is built with its index i, and its view is added to root in index order. No
		// rules are added here, so any placing must come from the row's own layout params.
		mRows = new SettingsCustomizedMediaRowLayout[ROW_NUM];
		for (int i = 0; i < ROW_NUM; i++) {
			mRows[i] = new SettingsCustomizedMediaRowLayout(context, i);
			RelativeLayout row = mRows[i].createLayout();
			root.addView(row);
		}
	}

	public Button getBtnImageSourceMP3Gallery() {
		// Returns the button of the row at ROW_IMAGE_SELECTION; the other row getters work the
		// same way with their own index.
		return mRows[ROW_IMAGE_SELECTION].getButton();
	}

	public Button getBtnMic() {
		return mRows[ROW_MIC_SELECTION].getButton();
	}

	public Button getBtnOnline() {
		return mRows[ROW_ONLINE_SELECTION].getButton();
	}

	public ToggleButton getBtnPlay() {
		return mBtnPlay;
	}

	public ImageView getImgBackground() {
		return mImgBackground;
	}

	public View getImgBackgroundColor() {
		return mImgBackgroundColor;
	}

	public RadioButton getRadioImage() {
		return mRows[ROW_IMAGE_SELECTION].getRadioButton();
	}

	public RadioButton getRadioMic() {
		return mRows[ROW_MIC_SELECTION].getRadioButton();
	}

	public RadioButton getRadioOnline() {
		return mRows[ROW_ONLINE_SELECTION].getRadioButton();
	}

	public RelativeLayout getRoot() {
		return root;
	}

	public View getRowImageSelection() {
		return mRows[ROW_IMAGE_SELECTION].getRoot();
	}

	public View getRowMicSelection() {
		return mRows[ROW_MIC_SELECTION].getRoot();
	}
	public View getRowOnlineSelection() {
		return mRows[ROW_ONLINE_SELECTION].getRoot();
	}

	public TextView getTxtSelectedFileName() {
		return mTxtSelectedFileName;
	}

	/**
	 * Returns the text view of the same row used by getRadioImage and getBtnImageSourceMP3Gallery.
	 */
	public TextView getTxtSourceMP3GalleryTitle() {
		return mRows[ROW_IMAGE_SELECTION].getTextView();
	}
}
