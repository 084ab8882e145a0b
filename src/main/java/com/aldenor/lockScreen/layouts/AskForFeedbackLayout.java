/*
 * Builds a full-screen, translucent overlay holding a white rounded dialog that asks the user to
 * rate the app or give feedback, with an OK button at the bottom left and a Cancel button at the
 * bottom right. The constructor only stores the context and the rating flag. render() creates
 * every view and fills the public fields, so the fields and getters hold null until it has run.
 * Each text is read through the ImageLoader's getString, with an English literal passed as the
 * default, and the caller attaches click handling to the buttons.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.drawables.CustomShapeDrawable;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.resources.ImageLoader;

public class AskForFeedbackLayout {
	
	private Context context;
	public TextView txtMessage;
	public TextView titleTextView;
	public Button btnOk;
	public Button btnCancel;
	public RelativeLayout root;
	/**
	 * Chooses the closing sentence of the message: true selects the "rateRequest" string and false
	 * the "feedbackRequest" one.
	 */
	private boolean isRatingRequest;
	
	/**
	 * View IDs for the RelativeLayout rules inside the dialog; a rule finds its sibling only by
	 * matching ID, so each value must stay distinct among the dialog's views.
	 */
	private static final int TITLE_BORDER_ID = 1000;
	private static final int TITLE_TEXT_ID = 1001;
	private static final int IMG_DIALOG_ICON_ID = 1002;
	private static final int FOOTER_ID = 1003;
	private static final int MESSAGE_ID = 1004;
	private static final int BTN_OK_ID = 1005;
	private static final int BTN_CANCEL_ID = 1006;
	
	public AskForFeedbackLayout(Context context, boolean isRatingRequest) {
		this.isRatingRequest = isRatingRequest;
		this.context = context;
	}
	
	public Button getCancelButton(){
		return btnCancel;
	}
	
	public boolean getIsRatingRequest(){
		return isRatingRequest;
	}
	
	public Button getOkButton(){
		return btnOk;
	}
	
	/**
	 * Each call builds a new view tree and replaces the public fields, so references taken after
	 * an earlier call point at views that are not in the returned tree.
	 */
	public RelativeLayout render(){
		String title = DependencyManager.get(ImageLoader.class).getString("rateUsTitle", "Rate homebase");
		String defaultMessage ="Thank you for choosing homebase."+
				"Please take a moment to rate the app.\n\n" +
				"Thank you for your support!\n\n";
		String message = DependencyManager.get(ImageLoader.class).getString("rateUsMessage", defaultMessage);
		String requestMessage =  isRatingRequest?DependencyManager.get(ImageLoader.class).getString("rateRequest", "Please take a moment to rate us"):DependencyManager.get(ImageLoader.class).getString("feedbackRequest", "Please help us getting better by giving us your feedback.");
		RelativeLayout.LayoutParams params;
		root = new RelativeLayout(context);
		params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// #60000000 is partly transparent black, which dims whatever lies behind the overlay.
		root.setBackgroundColor(Color.parseColor("#60000000"));
		root.setLayoutParams(params);
		// Returning true consumes every touch that lands on the backdrop outside the dialog, so
		// the touch is only logged and does not reach views behind the overlay.
		root.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				AldenorLog.logDebug("Dialog background touched");
				return true;
			}
		});
		
		
		RelativeLayout dialog = new RelativeLayout(context);
		// The dialog wraps its content in width, fills the height left after the 20-unit margins,
		// and is centred in the overlay.
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
		params.setMargins(Dimens.width(20), Dimens.height(20), Dimens.width(20), Dimens.height(20));
		dialog.setPadding(Dimens.width(0), Dimens.height(0), Dimens.width(0), Dimens.height(0));
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		RoundRectShape roundRectShape = new RoundRectShape(new float[] { 2, 2, 2, 2, 2, 2, 2, 2 }, null, null);
		CustomShapeDrawable backgroundDrawable = new CustomShapeDrawable(roundRectShape);
		backgroundDrawable.setFillColour(Color.WHITE);
		dialog.setBackgroundDrawable(backgroundDrawable);
		dialog.setLayoutParams(params);

		// The Title
		titleTextView = new TextView(context);
		// The literal 1001 equals TITLE_TEXT_ID, which the underline's BELOW rule looks up; if the
		// two differ, the underline loses its anchor and sits at the top of the dialog.
		titleTextView.setId(1001); // Set the ID to the Title
		LayoutParams titleLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleTextView.setTextSize(Dimens.textSize(14));
		titleTextView.setBackgroundColor(Color.TRANSPARENT);
		titleTextView.setTextColor(Color.parseColor("#4da0d9"));
		titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		titleLayoutParams.setMargins(Dimens.width(15), Dimens.height(0), Dimens.width(0), Dimens.height(10));
		titleTextView.setLayoutParams(titleLayoutParams);
		titleTextView.setSingleLine();
		titleTextView.setText(title);
		titleTextView.setTypeface(null, Typeface.BOLD);

		// The line under the title
		View titleUnderline = new View(context);
		LayoutParams titleUnderlineLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, 2);
		titleUnderline.setBackgroundColor(Color.parseColor("#ff33b5e5"));
		titleUnderlineLayoutParams.addRule(RelativeLayout.BELOW, TITLE_TEXT_ID); // Align below title text
		titleUnderline.setLayoutParams(titleUnderlineLayoutParams);
		// The literal 1000 likewise equals TITLE_BORDER_ID, the ID the content area is placed
		// below.
		titleUnderline.setId(1000); // Set the ID to the border

		// The rest of the dialog
		RelativeLayout foo = new RelativeLayout(context);
		// Holds the message and both buttons; filling the remaining height lets the buttons, which
		// align to its bottom, sit at the foot of the dialog.
		LayoutParams footerLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		footerLayoutParams.addRule(RelativeLayout.BELOW, TITLE_BORDER_ID);
		foo.setPadding(Dimens.width(0), Dimens.height(0), Dimens.width(0), Dimens.height(0));
		footerLayoutParams.setMargins(Dimens.width(0), Dimens.height(10), Dimens.width(0), Dimens.height(0));
		foo.setClipToPadding(true); // Stop images from being drawn outside of the border
		foo.setLayoutParams(footerLayoutParams);

	
		
		this.txtMessage = new TextView(context);
		this.txtMessage.setId(MESSAGE_ID);
		RelativeLayout.LayoutParams layoutTxtMessage = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		this.txtMessage.setTextSize(Dimens.textSize(12));
		this.txtMessage.setBackgroundColor(Color.TRANSPARENT);
		layoutTxtMessage.setMargins(Dimens.width(15), Dimens.height(10), Dimens.width(5), Dimens.height(0));
		// The two strings are joined with no separator; with the default texts and isRatingRequest
		// true, the message ends "...Thank you for your support!\n\nPlease take a moment to rate
		// us", and the two newlines leave a blank line before the request.
		this.txtMessage.setText(message + requestMessage);
		this.txtMessage.setLayoutParams(layoutTxtMessage);
		
		foo.addView(this.txtMessage);
		
		
		
		// Buttons
		btnOk = new Button(context);
		btnOk.setId(BTN_OK_ID);
		LayoutParams okLayoutParams = new LayoutParams(Dimens.width(220), LayoutParams.WRAP_CONTENT);
		okLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		okLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		RoundRectShape btnRoundRectShape = new RoundRectShape(new float[] { 2, 2, 2, 2, 2, 2, 2, 2 }, null, null);
		CustomShapeDrawable btnBackgroundDrawable = new CustomShapeDrawable(btnRoundRectShape);
		btnBackgroundDrawable.setFillColour(Color.WHITE);
		btnBackgroundDrawable.setFrameColour(Color.BLACK);
		// A StateListDrawable uses the first entry whose states all match, so a focused button
		// shows the focus image even while pressed, a pressed unfocused one shows the selected
		// image, and an idle one shows the white, black-framed rounded shape.
		StateListDrawable ok_states = new StateListDrawable();
		ok_states.addState(new int[] {android.R.attr.state_focused }, DependencyManager.get(ImageLoader.class).loadDrawable(context, "btn_general_focus"));
		ok_states.addState(new int[] { android.R.attr.state_pressed}, DependencyManager.get(ImageLoader.class).loadDrawable(context, "btn_general_selected"));
		ok_states.addState(new int[] { -android.R.attr.state_pressed}, btnBackgroundDrawable);
		btnOk.setBackgroundDrawable(ok_states);
		btnOk.setLayoutParams(okLayoutParams);
		btnOk.setText(DependencyManager.get(ImageLoader.class).getString("ok", "Ok"));
		foo.addView(btnOk);
		
		
		btnCancel = new Button(context);
		btnCancel.setId(BTN_CANCEL_ID);
		LayoutParams cancelLayoutParams = new LayoutParams(Dimens.width(220), LayoutParams.WRAP_CONTENT);
		cancelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		cancelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		StateListDrawable cancel_states = new StateListDrawable();
		cancel_states.addState(new int[] {android.R.attr.state_focused }, DependencyManager.get(ImageLoader.class).loadDrawable(context, "btn_general_focus"));
		cancel_states.addState(new int[] { android.R.attr.state_pressed}, DependencyManager.get(ImageLoader.class).loadDrawable(context, "btn_general_selected"));
		cancel_states.addState(new int[] {-android.R.attr.state_pressed}, btnBackgroundDrawable);
		btnCancel.setBackgroundDrawable(cancel_states);
		btnCancel.setLayoutParams(cancelLayoutParams);
		btnCancel.setText(DependencyManager.get(ImageLoader.class).getString("cancel", "Cancel"));
		foo.addView(btnCancel);

		// Add everything together
		dialog.addView(titleTextView);
		dialog.addView(titleUnderline);
		dialog.addView(foo);
		root.addView(dialog);
		return root;
	}

}
