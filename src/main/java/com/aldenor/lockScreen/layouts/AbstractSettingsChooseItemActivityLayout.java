/*
 * Builds one fixed-height row for a settings list: a 40-by-40 slot on the left that holds either a
 * thumbnail image or an image toggle, a title in the middle, and a switch toggle on the right. The
 * constructor creates and positions every child view, so the getters return them right after
 * construction. Callers then set text, images and visibility. Placement relies on RelativeLayout
 * rules that refer to the ids in the constants, so each id must stay unique within this row.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

public class AbstractSettingsChooseItemActivityLayout extends RelativeLayout {
	/**
	 * These view ids are used only inside this row, so RelativeLayout rules can name siblings. The
	 * title's placement depends on IMG_ICON and BTN_SWITCH.
	 */
	private static final int IMG_ICON = 1001;
	private static final int BTN_SWITCH = 1002;
	private static final int THUMBNAIL_TOGGLE = 1003;
	private static final int TITLE_TEXT_ID = 1004;
	
	private Context context;
	
	private ImageView thumbnailImageView;
	private ToggleButton thumbnailToggleButtonView;
	private TextView titleTextView;
	private ToggleButton toggleButtonBtnSwitch;

	public AbstractSettingsChooseItemActivityLayout(Context context) {
		super(context);
		
		this.context = context;
		
		createLayout();
	}

	protected void createLayout() {
		// Converts 45 density-independent pixels to device pixels. For example, at a display
		// density of 2.0 this gives 90.0, which the int cast below truncates to 90.
		float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, context.getResources().getDisplayMetrics());
			
		// AbsListView.LayoutParams is the type a ListView expects for its item views, so an
		// adapter can return this row as is.
		AbsListView.LayoutParams layoutParam = new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)height);
		this.setLayoutParams(layoutParam);
		
		this.setPadding(Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10), Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10));
		
		////////////////// IMAGE THUMBNAIL // TOGGLE 
		
		//Image toggle
		thumbnailToggleButtonView = new ToggleButton(context);
		thumbnailToggleButtonView.setId(THUMBNAIL_TOGGLE);
		// Empty on and off texts keep the toggle's label blank in either state, so only its image
		// shows.
		thumbnailToggleButtonView.setTextOn("");
		thumbnailToggleButtonView.setTextOff("");
		thumbnailToggleButtonView.setTextColor(Color.WHITE);
		thumbnailToggleButtonView.setText("");
		// The toggle and the thumbnail below share the same size, centring and right margin, so
		// they fill the same slot.
		RelativeLayout.LayoutParams  thumcnailToggleImageLayoutParam = new RelativeLayout.LayoutParams(Dimens.toWidthPx(40), Dimens.toVisibleHeightPx(40));
		thumcnailToggleImageLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		thumcnailToggleImageLayoutParam.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(20), Dimens.toVisibleHeightPx(0));
		thumbnailToggleButtonView.setLayoutParams(thumcnailToggleImageLayoutParam);
		thumbnailToggleButtonView.setVisibility(View.INVISIBLE);

		addView(thumbnailToggleButtonView);
		
		//Image thumbnail
		
		thumbnailImageView = new ImageView(context);
		thumbnailImageView.setId(IMG_ICON);
		thumbnailImageView.setScaleType(ImageView.ScaleType.FIT_CENTER); 
		RelativeLayout.LayoutParams  thumcnailImageLayoutParam = new RelativeLayout.LayoutParams(Dimens.toWidthPx(40), Dimens.toVisibleHeightPx(40));
		thumcnailImageLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		thumcnailImageLayoutParam.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(20), Dimens.toVisibleHeightPx(0));
		thumbnailImageView.setLayoutParams(thumcnailImageLayoutParam);
		// INVISIBLE rather than GONE keeps the thumbnail's 40-wide slot in the layout. The title,
		// anchored RIGHT_OF it, therefore stays indented even when no image shows.
		thumbnailImageView.setVisibility(View.INVISIBLE);

		addView(getThumbnailImageView());
		
		//// TITLE 
		titleTextView = new TextView(context);
		titleTextView.setId(TITLE_TEXT_ID);
		titleTextView.setTextSize(Dimens.toTextSize(10));
		titleTextView.setTypeface(null, Typeface.NORMAL);
		RelativeLayout.LayoutParams titlesLayoutParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titlesLayoutParam.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
		titlesLayoutParam.addRule(RelativeLayout.RIGHT_OF, IMG_ICON);
		// The switch is added after the title. RelativeLayout resolves this rule by id at measure
		// time, so the order of the addView calls does not matter.
		titlesLayoutParam.addRule(RelativeLayout.LEFT_OF, BTN_SWITCH);
		titleTextView.setLayoutParams(titlesLayoutParam);	
		addView(titleTextView);
		
		///// SWITCH BTN
		toggleButtonBtnSwitch = new ToggleButton(context);
		getToggleButtonBtnSwitch().setId(BTN_SWITCH);
		RelativeLayout.LayoutParams  btnToggleLayoutParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		btnToggleLayoutParam.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		btnToggleLayoutParam.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
		
		// GONE takes the switch out of the layout entirely, so it uses no space until a caller
		// makes it visible.
		getToggleButtonBtnSwitch().setVisibility(View.GONE);
		// The switch's image is applied through the shared ImageLoader while the switch is still
		// hidden.
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		imageLoader.display("alex_audio_play_small", getToggleButtonBtnSwitch());
		
		getToggleButtonBtnSwitch().setLayoutParams(btnToggleLayoutParam);
	
		addView(getToggleButtonBtnSwitch());
	}

	public ImageView getThumbnailImageView() {
		return thumbnailImageView;
	}

	public ToggleButton getThumbnailToggleButtonView() {
		return thumbnailToggleButtonView;
	}

	public TextView getTitleTextView() {
		return titleTextView;
	}

	public ToggleButton getToggleButtonBtnSwitch() {
		return toggleButtonBtnSwitch;
	}

}
