/*
 * Builds a dialog: a translucent full-width backdrop holding a centred rounded modal with a title,
 * a thin blue rule beneath it, and a fixed-height content area that shows an alert icon, a message
 * to its right and a row of footer buttons. render() creates every view and stores the title and
 * message views, whose text the caller supplies. The button getters read from the
 * SettingsFooterButtonsLayout that render() builds, so calling them first throws a
 * NullPointerException.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.drawables.CustomShapeDrawable;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

public class CustomDialogLayout {

	private Context context;
	public TextView txtMessage;
	public TextView titleTextView;
	/**
	 * A new one is created by each render(), so the getters refer to the buttons of the most
	 * recent dialog.
	 */
	private SettingsFooterButtonsLayout footerButtonsLayout;

	private static final int TITLE_BORDER_ID = 1000;
	private static final int TITLE_TEXT_ID = 1001;
	private static final int IMG_DIALOG_ICON_ID = 1002;
	private static final int FOOTER_ID = 1003;

	public CustomDialogLayout(Context context) {
		this.context = context;
	}

	public Button getCancelButton() {
		return footerButtonsLayout.getBtnCancel();
	}

	public Button getOkButton() {
		return footerButtonsLayout.getBtnOK();
	}

	public RelativeLayout render() {

		RelativeLayout.LayoutParams params;

		RelativeLayout dialog = new RelativeLayout(context);
		// The backdrop is as wide as its parent but only as tall as the modal plus its 20-unit
		// margins.
		params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		dialog.setBackgroundColor(Color.parseColor("#60000000"));
		dialog.setLayoutParams(params);

		// The modal
		RelativeLayout modal = new RelativeLayout(context);
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(Dimens.width(20), Dimens.height(20), Dimens.width(20), Dimens.height(20));
		modal.setPadding(Dimens.width(0), Dimens.height(0), Dimens.width(0), Dimens.height(20));
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		RoundRectShape revisedWalkthroughDialogRoundRectShape = new RoundRectShape(new float[] { 2, 2, 2, 2, 2, 2, 2, 2 }, null, null);
		CustomShapeDrawable revisedWalkthroughDialogDrawable = new CustomShapeDrawable(revisedWalkthroughDialogRoundRectShape);
		// Unlike the feedback dialog, no fill or frame colour is set on this drawable.
		modal.setBackgroundDrawable(revisedWalkthroughDialogDrawable);
		modal.setLayoutParams(params);

		// The Title
		titleTextView = new TextView(context);
		titleTextView.setId(TITLE_TEXT_ID); // Set the ID to the Title
		LayoutParams titleLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		titleTextView.setTextSize(Dimens.textSize(12));
		titleTextView.setBackgroundColor(Color.TRANSPARENT);
		titleTextView.setTextColor(Color.parseColor("#4da0d9"));
		titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The 160-unit left margin pushes the title to the right; its text is left for the caller
		// to set through titleTextView.
		titleLayoutParams.setMargins(Dimens.width(160), Dimens.height(0), Dimens.width(0), Dimens.height(0));
		titleTextView.setLayoutParams(titleLayoutParams);
		titleTextView.setSingleLine();

		// The line under the title
		View titleUnderline = new View(context);
		// A fixed 1-pixel rule, not scaled through Dimens.
		LayoutParams titleUnderlineLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, 1);
		titleUnderline.setBackgroundColor(Color.parseColor("#ff33b5e5"));
		titleUnderlineLayoutParams.addRule(RelativeLayout.BELOW, TITLE_TEXT_ID); // Align below title text
		titleUnderline.setLayoutParams(titleUnderlineLayoutParams);
		titleUnderline.setId(TITLE_BORDER_ID); // Set the ID to the border

		// The rest of the dialog
		RelativeLayout foo = new RelativeLayout(context);
		// A fixed 240 scaled units tall, so the content does not grow the modal; with
		// clipToPadding set, anything drawn past the 10-unit padding is clipped.
		LayoutParams footerLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, Dimens.height(240));
		footerLayoutParams.addRule(RelativeLayout.BELOW, TITLE_BORDER_ID);
		foo.setPadding(Dimens.width(10), Dimens.height(10), Dimens.width(10), Dimens.height(10));
		footerLayoutParams.setMargins(Dimens.width(0), Dimens.height(10), Dimens.width(0), Dimens.height(0));
		foo.setClipToPadding(true); // Stop images from being drawn outside of the border
		foo.setLayoutParams(footerLayoutParams);

		// Image Icon
		ImageView imageIcon = new ImageView(context);
		imageIcon.setId(IMG_DIALOG_ICON_ID);
		LayoutParams imageIconlayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageIconlayoutParams.setMargins(Dimens.width(10), Dimens.height(10), Dimens.width(10), Dimens.height(10));
		imageIcon.setScaleType(ImageView.ScaleType.FIT_XY);


		DependencyManager.get(ImageLoader.class).displayLegacy("noam_alert_icon", imageIcon);
		imageIcon.setLayoutParams(imageIconlayoutParams);

		this.txtMessage = new TextView(context);
		RelativeLayout.LayoutParams layoutTxtMessage = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		this.txtMessage.setTextSize(Dimens.textSize(10));
		this.txtMessage.setBackgroundColor(Color.TRANSPARENT);
		layoutTxtMessage.addRule(RelativeLayout.RIGHT_OF, IMG_DIALOG_ICON_ID);
		layoutTxtMessage.setMargins(Dimens.width(0), Dimens.height(0), Dimens.width(0), Dimens.height(0));
		this.txtMessage.setLayoutParams(layoutTxtMessage);
		// Add image to footer
		foo.addView(imageIcon);
		foo.addView(this.txtMessage);

		footerButtonsLayout = new SettingsFooterButtonsLayout(context);
		// No position rule is added here, so the button row's placement comes from the layout
		// params that createLayout() returns with.
		foo.addView(footerButtonsLayout.createLayout());

		// Add everything together
		modal.addView(titleTextView);
		modal.addView(titleUnderline);
		modal.addView(foo);
		dialog.addView(modal);

		return dialog;

	}

}
