/*
 * Builds one settings list row in code. The row is a RelativeLayout with an icon at the top left,
 * a bold title to its right, a subtitle under the title, and a ToggleButton pinned to the right
 * that starts hidden. It turns blue when pressed, focused or selected, and black otherwise. Each
 * createView call builds a new row and a new ViewHolder and overwrites the fields. So getIcon,
 * getSubTitle, getTitleView and getViewHolder refer to the last row built, and they return null
 * before the first call.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

public class SettingsActivityItemLayout {

	/**
	 * Constant identifiers.
	 */
	private static final int IMG_ICON = 1000;
	/**
	 * These ids only need to be unique within one row; the layout rules below find sibling views
	 * by them.
	 */
	private static final int BTN_SWITCH = 1001;
	private static final int TEXT_TITLE = 1002;

	/**
	 * Components.
	 */
	private ImageView imgView;
	private TextView txtSubTitle;
	private TextView txtTitle;
	private RelativeLayout root;

	/**
	 * Parent(s).
	 */
	private Context context;

	public SettingsActivityItemLayout(Context context) {
		this.context = context;
	}
	/**
	 * Stays null until createView runs; each call replaces it with a holder for the new row.
	 */
	private ViewHolder holder =  null;

	public View createView(){

		holder = new ViewHolder();
		root = new RelativeLayout(context);

		// AbsListView params, the type a ListView expects on its item views.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
			LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT
		);

		root.setLayoutParams(layoutParams);
		root.setPadding(
			Dimens.toWidthPx(10),
			Dimens.toVisibleHeightPx(10),
			Dimens.toWidthPx(10),
			Dimens.toVisibleHeightPx(10)
		);

		// A StateListDrawable uses the first entry whose states all match, so the blue entries
		// come first. A focused row that is not pressed fails the first entry, matches the second
		// and shows blue. A row in none of the three states reaches the not-pressed entry and
		// shows black.
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(Color.parseColor("#ff509dd1")));
		states.addState(new int[] { android.R.attr.state_focused }, new ColorDrawable(Color.parseColor("#ff509dd1")));
		states.addState(new int[] { android.R.attr.state_selected }, new ColorDrawable(Color.parseColor("#ff509dd1")));

		states.addState(new int[] { -android.R.attr.state_pressed }, new ColorDrawable(Color.parseColor("#ff000000")));
		states.addState(new int[] { -android.R.attr.state_focused }, new ColorDrawable(Color.parseColor("#ff000000")));
		states.addState(new int[] { -android.R.attr.state_selected }, new ColorDrawable(Color.parseColor("#ff000000")));

		root.setBackgroundDrawable(states);

		imgView = new ImageView(context);
		imgView.setId(IMG_ICON);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT
		);

		// The icon sits at the top left, and its right margin of 22 separates it from the title
		// and subtitle placed RIGHT_OF it.
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.setMargins(
			Dimens.toWidthPx(0),
			Dimens.toVisibleHeightPx(0),
			Dimens.toWidthPx(22),
			Dimens.toVisibleHeightPx(0)
		);

		imgView.setLayoutParams(params);
		root.addView(imgView);

		txtTitle = new TextView(context);
		txtTitle.setTextColor(Color.parseColor("#FFFFFFFF"));
		txtTitle.setGravity(Gravity.LEFT);
		txtTitle.setTypeface(null, Typeface.BOLD);
		// With a single argument, setTextSize reads the value as sp; the number comes from Dimens.
		txtTitle.setTextSize(Dimens.toTextSize(10));

		RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT
		);

		// This works only because imgView got its id earlier; without setId, getId would return no
		// id and the rule would have no anchor.
		titleLayoutParams.addRule(RelativeLayout.RIGHT_OF, imgView.getId());
		// The title's id is set here, before the subtitle's BELOW rule reads it through getId.
		txtTitle.setId(TEXT_TITLE);
		txtTitle.setLayoutParams(titleLayoutParams);
		root.addView(txtTitle);

		txtSubTitle = new TextView(context);
		txtSubTitle.setTextSize(Dimens.toTextSize(10));
		txtSubTitle.setTypeface(null, Typeface.NORMAL);

		RelativeLayout.LayoutParams subTitleLayoutParams = new RelativeLayout.LayoutParams(
			LayoutParams.MATCH_PARENT,
			LayoutParams.WRAP_CONTENT
		);

		subTitleLayoutParams.setMargins(
			Dimens.toWidthPx(0),
			Dimens.toVisibleHeightPx(5),
			Dimens.toWidthPx(0),
			Dimens.toVisibleHeightPx(0)
		);

		subTitleLayoutParams.addRule(RelativeLayout.BELOW, txtTitle.getId());
		subTitleLayoutParams.addRule(RelativeLayout.RIGHT_OF, imgView.getId());
		// BTN_SWITCH belongs to a view added later. RelativeLayout resolves rules against sibling
		// ids at layout time, so the order of adding does not matter.
		subTitleLayoutParams.addRule(RelativeLayout.LEFT_OF, BTN_SWITCH);

		txtSubTitle.setLayoutParams(subTitleLayoutParams);
		root.addView(txtSubTitle);
		ToggleButton btnSwitch = new ToggleButton(context);
		btnSwitch.setId(BTN_SWITCH);
		// Hidden until a caller shows it through the holder; no getter other than the holder
		// exposes the switch.
		btnSwitch.setVisibility(View.GONE);

		StateListDrawable switchStates = new StateListDrawable();
		// The checked state shows the on drawable and the unchecked state the off drawable. Both
		// are loaded by name through the ImageLoader that DependencyManager provides.
		switchStates.addState(new int[] { android.R.attr.state_checked }, DependencyManager.get(ImageLoader.class).loadDrawable(context, "custom_switch_on"));
		switchStates.addState(new int[] { -android.R.attr.state_checked }, DependencyManager.get(ImageLoader.class).loadDrawable(context, "custom_switch_off"));

		btnSwitch.setBackgroundDrawable(switchStates);
		btnSwitch.setTextColor(Color.WHITE);
		// Empty on and off texts keep the ToggleButton from drawing its default labels over the
		// drawable.
		btnSwitch.setTextOff("");
		btnSwitch.setTextOn("");

		// The width follows the drawable, while the height is fixed at 30 through Dimens.
		RelativeLayout.LayoutParams switchLayoutParams = new RelativeLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT,
			Dimens.toVisibleHeightPx(30)
		);

		switchLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		switchLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		switchLayoutParams.setMargins(
			Dimens.toWidthPx(10),
			Dimens.toVisibleHeightPx(10),
			Dimens.toWidthPx(10),
			Dimens.toVisibleHeightPx(10)
		);

		btnSwitch.setLayoutParams(switchLayoutParams);
		root.addView(btnSwitch);

		// The holder gathers all four views of this row, so a caller can keep them together and
		// reach them again without searching the row.
		holder.imgIcon = imgView;
		holder.txtTitle = txtTitle;
		holder.txtSubTitle = txtSubTitle;
		holder.btnSwitch = btnSwitch;

		return root;
	}

	public ImageView getIcon() {
		return imgView;
	}

	public TextView getSubTitle() {
		return txtSubTitle;
	}

	public TextView getTitleView() {
		return txtTitle;
	}

	public ViewHolder getViewHolder(){
		return holder;
	}

	/**
	 * References to the views of one settings row.
	 */
	public class ViewHolder {
		public ImageView imgIcon;
		public TextView txtTitle;
		public TextView txtSubTitle;
		public ToggleButton btnSwitch;
	}
}
