/*
 * Builds a rate-the-app dialog in code and returns it from render as a full-screen overlay. render
 * calls the builders in a fixed order because each container builder adds views that earlier
 * builders stored in fields: title, message, icon and buttons first, then the buttons column, the
 * inner view container, the white card and the dim root last. Each text lookup goes to the
 * ImageLoader from DependencyManager with a key and a literal fallback. Every getter returns null
 * until render has run; callers wire behaviour by fetching the buttons through their getters.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.drawables.CustomShapeDrawable;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

public class FeedbackOptionsLayout {
	/**
	 * These IDs let RelativeLayout rules anchor siblings: the border sits below TITLE_TEXT_ID, the
	 * view container below TITLE_BORDER_ID, and the buttons column right of IMG_DIALOG_ICON_ID and
	 * below MESSAGE_ID.
	 */
	private static final int TITLE_BORDER_ID = 1000;
	private static final int TITLE_TEXT_ID = 1001;
	
	private static final int IMG_DIALOG_ICON_ID = 1002;
	
	private static final int MESSAGE_ID = 1004;
	
	private static final int BTN_LIKE_ID = 1005;
	private static final int BTN_DONT_LIKE_ID = 1006;
	private static final int BTN_REMIND_LATER_ID = 1007;
	

	private Button btnDontLiKe, btnLiKe, btnRemindLater;
	private Context context;
	private RelativeLayout container, root, viewContainer;
	private ImageView imgDialogIcon;
	private View titleBorder;
	public TextView txtMessage, titleTextView;
	private LinearLayout buttonsOptionsContainer;
	
	public FeedbackOptionsLayout(Context context) {
		this.context = context;
	}
	
	private void buildButtonsOptions()
	{
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		String label_btnLike = imageLoader.getString("like", "Like (Rate us)");
		String label_btnDontLike = imageLoader.getString("dontLike", "Dont Like");
		String label_btnRemindLater = imageLoader.getString("remindLater", "Remind me later");

		btnLiKe = createOptionButton(BTN_LIKE_ID, label_btnLike);
		btnDontLiKe = createOptionButton(BTN_DONT_LIKE_ID, label_btnDontLike);
		btnRemindLater = createOptionButton(BTN_REMIND_LATER_ID, label_btnRemindLater);
	}
	
	/**
	 * Stacks the buttons top to bottom as like, don't like, remind later; -1 is MATCH_PARENT for
	 * both dimensions.
	 */
	private void buildButtonsOptionsContainer()
	{
		buttonsOptionsContainer = new LinearLayout(context);
		buttonsOptionsContainer.setOrientation(LinearLayout.VERTICAL);
		buttonsOptionsContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		buttonsOptionsContainer.addView(btnLiKe);
		buttonsOptionsContainer.addView(btnDontLiKe);
		buttonsOptionsContainer.addView(btnRemindLater);
	}
	
	/**
	 * Wraps title, border and view container in a white rounded card centred in its parent, with
	 * 20-unit margins on every side and 20 units of bottom padding; buildTitle and
	 * buildViewContainer must have run first or addView gets null.
	 */
	private void buildContainer()
	{
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(Dimens.toWidthPx(20), Dimens.toVisibleHeightPx(20), Dimens.toWidthPx(20), Dimens.toVisibleHeightPx(20));
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		container = new RelativeLayout(context);
		container.setPadding(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(20));
		// The eight values are x/y radius pairs for the four corners, 2 px each; null inset and
		// inner radii make a solid rounded rectangle.
		float rectPadding[] = new float[] { 2, 2, 2, 2, 2, 2, 2, 2 };
		RoundRectShape rectShape = new RoundRectShape(rectPadding, null, null);
		CustomShapeDrawable bgDraw = new CustomShapeDrawable(rectShape);
		bgDraw.setFillColour(Color.WHITE);
		container.setBackgroundDrawable(bgDraw);
		container.setLayoutParams(layoutParams);
		
		container.addView(titleTextView);
		container.addView(titleBorder);
		container.addView(viewContainer);
	}
	
	/**
	 * Pins the icon to the bottom of the view container; FIT_XY stretches the image loaded for key
	 * rate1 to the view bounds.
	 */
	private void buildDialogIcon()
	{
		imgDialogIcon = new ImageView(context);
		imgDialogIcon.setId(IMG_DIALOG_ICON_ID);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(30), Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10));
		imgDialogIcon.setScaleType(ScaleType.FIT_XY);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		ImageLoader loader = DependencyManager.get(ImageLoader.class);
		loader.displayLegacy("rate1", imgDialogIcon);
		imgDialogIcon.setLayoutParams(layoutParams);
	}
	
	/**
	 * Has no position rule, so it sits at the top of the view container, and the buttons column is
	 * placed below it through MESSAGE_ID.
	 */
	private void buildMessage()
	{
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		String messageToRate = imageLoader.getString("rateUsMessage", "Thank you for choosing homebase.Please take a moment to rate the app.\n\nThank you for your support!\n\n");
		
		
		txtMessage = new TextView(context);
		txtMessage.setId(MESSAGE_ID);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		txtMessage.setTextSize(Dimens.toTextSize(12));
		txtMessage.setBackgroundColor(Color.TRANSPARENT);
		layoutParams.setMargins(Dimens.toWidthPx(5), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(5), Dimens.toVisibleHeightPx(0));
		txtMessage.setLayoutParams(layoutParams);
		txtMessage.setText(messageToRate);
	}
	
	private void buildRoot()
	{
		root = new RelativeLayout(context);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// #60000000 is ARGB black at alpha 0x60, about 38 percent opaque, dimming what lies behind
		// the card.
		root.setBackgroundColor(Color.parseColor("#60000000"));
		root.setLayoutParams(layoutParams);
		// Consume all touches so they don't reach views behind the dialog
		root.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				return true;
			}
		});
		root.addView(container);
	}
	
	/**
	 * The title is single-line, bold and horizontally centred; the border below it uses a raw 2 px
	 * height, not passed through Dimens, so it stays 2 px on every screen.
	 */
	private void buildTitle()
	{
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		String messageTitle = imageLoader.getString("rateUsTitle", "Rate homebase");
		
		titleTextView = new TextView(context);
		titleTextView.setId(TITLE_TEXT_ID);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		titleTextView.setTextSize(Dimens.toTextSize(14));
		titleTextView.setBackgroundColor(Color.TRANSPARENT);
		titleTextView.setTextColor(Color.parseColor("#4da0d9"));
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.setMargins(Dimens.toWidthPx(15), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(10));
		titleTextView.setLayoutParams(layoutParams);
		titleTextView.setSingleLine();
		titleTextView.setText(messageTitle);
		titleTextView.setTypeface(null, Typeface.BOLD);
		
		titleBorder = new View(context);
		LayoutParams layoutParamsTitleBorder = new LayoutParams(LayoutParams.FILL_PARENT, 2);
		titleBorder.setBackgroundColor(Color.parseColor("#ff33b5e5"));
		layoutParamsTitleBorder.addRule(RelativeLayout.BELOW, TITLE_TEXT_ID);
		titleBorder.setLayoutParams(layoutParamsTitleBorder);
		titleBorder.setId(TITLE_BORDER_ID);
	}
	
	/**
	 * Fixed-height box below the title border; with clipToPadding, children draw only inside the
	 * 10-unit padding, so taller content is cut off. Example: of 420 units, 20 go to padding, and
	 * the three 75-unit buttons need 225 of the rest below the message.
	 */
	private void buildViewContainer()
	{
		viewContainer = new RelativeLayout(context);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, Dimens.toVisibleHeightPx(420));
		layoutParams.addRule(RelativeLayout.BELOW, TITLE_BORDER_ID);
		viewContainer.setPadding(Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10), Dimens.toWidthPx(10), Dimens.toVisibleHeightPx(10));
		layoutParams.setMargins(Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(10), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0));
		viewContainer.setClipToPadding(true);
		viewContainer.setLayoutParams(layoutParams);
		
		
		// Passed to addView, these params take the place of the ones buildButtonsOptionsContainer
		// set.
		LayoutParams layoutParamsOptions = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		layoutParamsOptions.addRule(RelativeLayout.RIGHT_OF, IMG_DIALOG_ICON_ID);
		layoutParamsOptions.addRule(RelativeLayout.BELOW, MESSAGE_ID);
		
		viewContainer.addView(txtMessage);
		viewContainer.addView(imgDialogIcon);
		viewContainer.addView(buttonsOptionsContainer, layoutParamsOptions);
	}
	
	/**
	 * Each button fills the width, is 75 units tall with a 5-unit left margin, and shows its label
	 * bold at text size 10.
	 */
	private Button createOptionButton(int id, String buttonLabel)
	{
		LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, Dimens.toVisibleHeightPx(75));
		layoutParams.setMargins(Dimens.toWidthPx(5), Dimens.toVisibleHeightPx(0), Dimens.toWidthPx(0), Dimens.toVisibleHeightPx(0));
		Button btn_tmp = new Button(context);
		btn_tmp.setId(id);
		btn_tmp.setTextSize(Dimens.toTextSize(10));
		btn_tmp.setLayoutParams(layoutParams);
		btn_tmp.setText(buttonLabel);
		btn_tmp.setTypeface(null, Typeface.BOLD);

		return btn_tmp;
	}
	
	public RelativeLayout getContainer() {
		return container;
	}

	public Button getDontLikeButton() {
		return btnDontLiKe;
	}
	public Button getLikeButton() {
		return btnLiKe;
	}

	public Button getRemindLaterButton() {
		return btnRemindLater;
	}

	public RelativeLayout getRoot() {
		return root;
	}

	/**
	 * A builder that adds views reads fields set by earlier ones, so running buildViewContainer
	 * before buildMessage, for example, would pass null to addView.
	 */
	public RelativeLayout render() {
		buildTitle();
		buildMessage();
		buildDialogIcon();
		buildButtonsOptions();
		buildButtonsOptionsContainer();
		buildViewContainer();
		buildContainer();
		buildRoot();
		return root;
	}
}
