/*
 * Builds one notification row for a list, with an icon on the left, the date and time stacked at
 * the right edge, and a title and body text between them. It also holds a hidden "no items"
 * message. The build steps create each child and its RelativeLayout rules first, and buildRoot
 * attaches them all last. The rules name sibling ids by constant, and RelativeLayout resolves them
 * when it measures, not when they are set. The getters let list code fill the texts and image and
 * switch the message's visibility after createView.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldenor.R;
import com.aldenor.core.DependencyManager;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

public class NotificationItemLayout {

	/**
	 * The RelativeLayout rules below refer to these ids. If an id changes, every rule that names
	 * it must change with it.
	 */
	// NotificationItemOnTouchListener finds the row's inner layout by R.id.notification
	public static final int ROOT_ID = R.id.notification;
	/**
	 * These ids are unique only within one row; every row built by createView reuses the same
	 * values.
	 */
	public static final int TYPE_IMAGE = 1001;
	private static final int TITLE = 1002;
	private static final int CONTENT_ID = 1004;
	private static final int DATE_ID = 1005;
	private static final int TIME_ID = 1006;

	private RelativeLayout root;
	private ImageView typeImage;
	private TextView dateText;
	private TextView timeText;
	private TextView titleText;
	private TextView contentText;
	private Context context;
	private TextView noItemsText;
	

	public NotificationItemLayout(Context context) {
		this.context = context;
	}

	private void buildIcon() {
		typeImage = new ImageView(context);
		typeImage.setId(TYPE_IMAGE);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		// The right margin of 26 keeps a gap between the icon and the title and body, which are
		// placed RIGHT_OF it.
		params.setMargins(Dimens.toWidthPx(5f),Dimens.toVisibleHeightPx(0f)
				, Dimens.toWidthPx(26f),Dimens.toVisibleHeightPx(0f));
		typeImage.setLayoutParams(params);
	}

	private void buildNoItemsText() {
		noItemsText = new TextView(context);
		
		// Fills the row inside margins of 25 on each side with centred single-line text. It is
		// GONE at first, so it takes no space until a caller makes it visible.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.setMargins(
				Dimens.toWidthPx(25f),Dimens.toVisibleHeightPx(25f),
				Dimens.toWidthPx(25f),Dimens.toVisibleHeightPx(25f));

		noItemsText.setGravity(Gravity.CENTER);
		noItemsText.setSingleLine();
		noItemsText.setText(DependencyManager.get(ImageLoader.class)
				.getString("noItemsFound", "No Items Found"));
		noItemsText.setVisibility(View.GONE);
		noItemsText.setLayoutParams(params);
		noItemsText.setTextColor(Color.WHITE);
	}

	private void buildRoot() {
		LayoutParams layoutParams = new AbsListView.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		root = new RelativeLayout(context);
		root.setId(ROOT_ID);
		// A background of 0 is fully transparent, so whatever lies behind the row shows through.
		root.setBackgroundColor(0);
		root.setLayoutParams(layoutParams);
		root.setPadding(Dimens.toWidthPx(0f), Dimens.toVisibleHeightPx(5f),
				Dimens.toWidthPx(0f), Dimens.toVisibleHeightPx(5f));

		// Children can be added in any order here, because RelativeLayout resolves the id rules
		// during measure; a view may name a sibling that is added after it.
		root.addView(typeImage);
		root.addView(dateText);
		root.addView(timeText);
		root.addView(titleText);
		root.addView(contentText);
		root.addView(noItemsText);
	}

	private void buildText() {
		contentText = new TextView(context);
		contentText.setId(CONTENT_ID);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// Places the body between the icon and the right-hand column and under the title. It uses
		// LEFT_OF TIME_ID rather than DATE_ID, so its right edge follows the time text's width.
		params.addRule(RelativeLayout.LEFT_OF, TIME_ID);
		params.addRule(RelativeLayout.RIGHT_OF, TYPE_IMAGE);
		params.addRule(RelativeLayout.BELOW, TITLE);

		contentText.setTextSize(Dimens.toTextSize(8f));
		contentText.setLayoutParams(params);
		contentText.setSingleLine(false);
		contentText.setTextColor(Color.WHITE);
	}

	private void buildTimestamp() {
		dateText = new TextView(context);
		dateText.setId(DATE_ID);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// The date and time both pin to the right edge, and the time sits BELOW the date, so they
		// form a right-aligned column. Each has margins of 10 on its left and right.
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		params.setMargins(
				Dimens.toWidthPx(10f),Dimens.toVisibleHeightPx(0f), 
				Dimens.toWidthPx(10f),Dimens.toVisibleHeightPx(0f));
		
		
		dateText.setLayoutParams(params);
		dateText.setTextColor(Color.WHITE);
		dateText.setTextSize(Dimens.toTextSize(10f));
		
		timeText = new TextView(context);
		timeText.setId(TIME_ID);
		params = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The time's rules repeat the date's right alignment and margins, then add BELOW DATE_ID
		// to stack the time under the date.
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.setMargins(Dimens.toWidthPx(10f),Dimens.toVisibleHeightPx(0f), 
				Dimens.toWidthPx(10f),Dimens.toVisibleHeightPx(0f));
		params.addRule(RelativeLayout.BELOW, DATE_ID);
		timeText.setLayoutParams(params);
		timeText.setTextColor(Color.WHITE);
		timeText.setTextSize(Dimens.toTextSize(8f));
	}

	private void buildTitle() {
		titleText = new TextView(context);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// The title spans from the icon to the date text. Because setSingleLine(false) is used,
		// long titles wrap instead of being cut to one line.
		params.addRule(RelativeLayout.LEFT_OF, DATE_ID);
		params.addRule(RelativeLayout.RIGHT_OF, TYPE_IMAGE);
		titleText.setTextSize(Dimens.toTextSize(10f));
		titleText.setSingleLine(false);
		titleText.setId(TITLE);
		titleText.setTextColor(Color.WHITE);
		titleText.setLayoutParams(params);
	}

	/**
	 * Builds the icon, timestamps, title, body and message, then the root, which adds all six
	 * children. The root must come last, because adding a still-null field would throw.
	 */
	public View createView() {
		buildIcon();
		buildTimestamp();
		buildTitle();
		buildText();
		buildNoItemsText();
		buildRoot();
		return root;
	}

	public TextView getContentText() {
		return contentText;
	}

	public TextView getDateText() {
		return dateText;
	}
	
	public TextView getNoItemsText() {
		return noItemsText;
	}

	public RelativeLayout getRoot() {
		return root;
	}

	public TextView getTimeText() {
		return timeText;
	}

	public TextView getTitleText() {
		return titleText;
	}

	public ImageView getTypeImage() {
		return typeImage;
	}

}
