/*
 * Shows a feedback dialog with like, don't-like and remind-later buttons. show builds a new
 * AldenorDialog and FeedbackOptionsLayout from the context held by ContextManager, renders the
 * layout, wires each button and then displays the rendered view. Each button gets an
 * AggregationOnClickListener that pairs a close action with a PublishEventOnClickListener carrying
 * that button's event name. The dialog and layout fields are shared with the inner close listener,
 * so show must run before any button is clicked.
 */
package com.aldenor.lockScreen.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.aldenor.AldenorLog;
import com.aldenor.lockScreen.layouts.FeedbackOptionsLayout;
import com.aldenor.lockScreen.listeners.AggregationOnClickListener;
import com.aldenor.lockScreen.listeners.PublishEventOnClickListener;
import com.aldenor.utils.ContextManager;

public class FeedbackOptionsDialog {

	/**
	 * Set by show and read by the close listener; a second show replaces both.
	 */
	AldenorDialog dialog;
	FeedbackOptionsLayout layout;

	private void registerDontLikeButtonOnClickListener() {

		CloseDialogOnClickListener closeDialogOnClickListener = new CloseDialogOnClickListener();
		// The event name here differs from the one in the remind-later and like handlers, so the
		// choices can be told apart.
		PublishEventOnClickListener publishEventOnClickListener = new PublishEventOnClickListener(
				"FEEDBACK_OPTIONS_DONE_LIKE_SELECTED");
		AggregationOnClickListener aggregationOnClickListener = new AggregationOnClickListener(
				closeDialogOnClickListener, publishEventOnClickListener);

		layout.getDontLikeButton().setOnClickListener(
				aggregationOnClickListener);
	}

	private void registerLikeButtonOnClickListener() {

		CloseDialogOnClickListener closeDialogOnClickListener = new CloseDialogOnClickListener();
		PublishEventOnClickListener publishEventOnClickListener = new PublishEventOnClickListener(
				"FEEDBACK_OPTIONS_LIKE_SELECTED");
		AggregationOnClickListener aggregationOnClickListener = new AggregationOnClickListener(
				closeDialogOnClickListener, publishEventOnClickListener);
		layout.getLikeButton().setOnClickListener(aggregationOnClickListener);
	}

	private void registerRemaindLaterButtonOnClickListener() {

		CloseDialogOnClickListener closeDialogOnClickListener = new CloseDialogOnClickListener();
		PublishEventOnClickListener publishEventOnClickListener = new PublishEventOnClickListener(
				"FEEDBACK_OPTIONS_REMIND_LATER_SELECTED");
		AggregationOnClickListener agregationOnClickListener = new AggregationOnClickListener(
				closeDialogOnClickListener, publishEventOnClickListener);
		layout.getRemindLaterButton().setOnClickListener(
				agregationOnClickListener);
	}

	public void show() {
		AldenorLog.logDebug("Showing rating dailog");

		Context context = ContextManager.getInstance().getContext();

		dialog = new AldenorDialog(context, null, null, null);

		// create dialog layout object
		layout = new FeedbackOptionsLayout(context);

		// get the view of the feedback options layout
		RelativeLayout mainLayoutView = layout.render();

		// Wiring happens after render and before showLayout, so every button has its listener
		// before the dialog appears.
		registerLikeButtonOnClickListener();
		registerDontLikeButtonOnClickListener();
		registerRemaindLaterButtonOnClickListener();

		dialog.showLayout(mainLayoutView);
	}

	private class CloseDialogOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			layout.getRoot().setVisibility(View.GONE);
			dialog.destroyDialog();
		}

	}

}
