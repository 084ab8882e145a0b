/*
 * Builds a full-screen translucent overlay holding a centred rounded box with a text block and one
 * button, and attaches it to the LockScreenView obtained from DependencyManager. show builds this
 * default content, while showLayout attaches a caller-supplied view instead. Both then register
 * the overlay with TrackingCallback for the back-button and screen-off events. Either event, any
 * key release, or a click on the button removes the overlay through destroyDialog.
 */
package com.aldenor.lockScreen.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.drawables.CustomShapeDrawable;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.utils.AggregatorListener;
import com.aldenor.utils.Dimens;

public class AldenorDialog extends RelativeLayout implements AggregatorListener {
	private Context context;
	private String positiveButtonText;
	private Spanned content;
	Runnable action;
	/**
	 * Lets the button's BELOW rule refer to the text view; the text view must carry this id inside
	 * the same box for the rule to place the button under the text.
	 */
	private final int TEXT_ID = 1001;

	public AldenorDialog(Context context, String positiveButtonText,
			Spanned content, Runnable action) {
		super(context);
		this.context = context;
		this.positiveButtonText = positiveButtonText;
		this.content = content;
		this.action = action;
	}
	public void destroyDialog() {
		DependencyManager.get(LockScreenView.class).removeView(this);
	}

	@Override
	public void onEvent(String eventType, Bundle parameters) {
		// The names must match the strings passed to onOpen in show and showLayout exactly, since
		// equals compares every character.
		if (eventType.equals("BACK_BUTTON_PRESSED ")
				|| eventType.equals("SCREEN_OFF")) {
			destroyDialog();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Any key release closes the dialog, whatever the key code, before the default handling
		// runs.
		destroyDialog();
		return super.onKeyUp(keyCode, event);
	}

	public void show() {
		this.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// ARGB value: translucent black that dims the lock screen behind the dialog box.
		this.setBackgroundColor(Color.parseColor("#60000000"));

		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				AldenorLog.logDebug("Dialog background touched");
				// Returning true consumes every touch on the overlay outside the inner box, so
				// views under the overlay do not receive it.
				return true;
			}

		});

		RelativeLayout dialog = new RelativeLayout(context);
		RelativeLayout.LayoutParams dialogParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dialogParams.setMargins(Dimens.toWidthPx(20.0F),
				Dimens.toVisibleHeightPx(20.0F),
				Dimens.toWidthPx(20.0F),
				Dimens.toVisibleHeightPx(20.0F));
		// Eight radii, one x/y pair per corner, give all four corners the same rounding; with no
		// inner rectangle the shape is filled.
		RoundRectShape shape = new RoundRectShape(new float[] { 2, 2, 2, 2, 2,
				2, 2, 2 }, null, null);

		dialog.setBackgroundDrawable(new CustomShapeDrawable(shape));
		dialog.setPadding(Dimens.toWidthPx(10.0F),
				Dimens.toVisibleHeightPx(10.0F),
				Dimens.toWidthPx(10.0F),
				Dimens.toVisibleHeightPx(10.0F));

		dialogParams.addRule(CENTER_IN_PARENT);

		dialog.setLayoutParams(dialogParams);
		this.addView(dialog);

		TextView text = new TextView(context);
		text.setId(TEXT_ID);
		text.setText(content);
		text.setTextSize(Dimens.toTextSize(8.0F));
		dialog.addView(text);
		Button button = new Button(context);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is removed before the action runs, so the action executes with the
				// overlay already detached.
				destroyDialog();
				action.run();
			}
		});
		button.setText(positiveButtonText);
		RelativeLayout.LayoutParams positiveButtonParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		positiveButtonParams.addRule(RelativeLayout.BELOW, TEXT_ID);
		positiveButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		button.setLayoutParams(positiveButtonParams);

		dialog.addView(button);
		DependencyManager.get(LockScreenView.class).addView(this);

		DependencyManager.get(TrackingCallback.class).onOpen(
				this, "BACK_BUTTON_PRESSED ");

		DependencyManager.get(TrackingCallback.class).onOpen(
				this, "SCREEN_OFF");
	}

	/**
	 * Unlike show, this sets no layout params, background or touch blocking; the given view is
	 * added as is.
	 */
	public void showLayout(View view) {
		this.addView(view);
		DependencyManager.get(LockScreenView.class).addView(this);

		DependencyManager.get(TrackingCallback.class).onOpen(
				this, "BACK_BUTTON_PRESSED ");

		DependencyManager.get(TrackingCallback.class).onOpen(
				this, "SCREEN_OFF");
	}
}
