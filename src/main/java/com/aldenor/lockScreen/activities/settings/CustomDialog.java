/*
 * Shows a title-less confirmation dialog whose title and message come from the launching intent's
 * EXTRA_TITLE and EXTRA_TEXT extras. onCreate builds the view from CustomDialogLayout and labels
 * the OK button with the "accept" string from ImageLoader, falling back to "Accept". It then wires
 * both buttons to one shared listener, which reports RESULT_OK or RESULT_CANCELED to the caller
 * and finishes. The activity also records a settings-tab analytics event on creation, and it
 * finishes itself when a child started with RATE_REQUEST_CODE returns RESULT_OK.
 */
package com.aldenor.lockScreen.activities.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.aldenor.analytics.ChangedTabSettingEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.SettingsScreen;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.layouts.CustomDialogLayout;
import com.aldenor.utils.resources.ImageLoader;
import android.view.View;

public class CustomDialog extends Activity {
	public static final int RATE_REQUEST_CODE = 199;

	Button _btnOK;
	Button _btnCancel;
	private TextView _txtMessage;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode==RATE_REQUEST_CODE)
		{
			//to dismiss rate dialog
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to run before setContentView below, or Android throws when the
		// feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		String title = this.getIntent().getStringExtra(android.content.Intent.EXTRA_TITLE);
		String message = this.getIntent().getStringExtra(android.content.Intent.EXTRA_TEXT);

		
		CustomDialogLayout layout = new CustomDialogLayout(this);
		setContentView(layout.render());
		
		layout.titleTextView.setText(title);

		_btnOK = layout.getOkButton();
		_btnOK.setText(DependencyManager.get(ImageLoader.class).getString("accept", "Accept"));

		_btnCancel = layout.getCancelButton();
		_txtMessage = layout.txtMessage;

		_txtMessage.setText(message);

		FooterBtnListener listener = new FooterBtnListener(this);
		_btnOK.setOnClickListener(listener);
		_btnCancel.setOnClickListener(listener);
		
		CommandBucket.getInstance().accept(new ChangedTabSettingEvent(SettingsScreen.FACTORY_RESET.ordinal()));
	}

	class FooterBtnListener implements View.OnClickListener {
		final CustomDialog dialog;
		FooterBtnListener(CustomDialog dialog) {
			this.dialog = dialog;
		}
		@Override
		public void onClick(View v) {
			// The buttons are told apart by identity against this activity's fields, so a view
			// that is neither one is ignored and the dialog stays open.
			if (v == dialog._btnOK) {

				dialog.setResult(RESULT_OK);
				dialog.finish();
			} else if (v == dialog._btnCancel) {
				dialog.setResult(RESULT_CANCELED);
				dialog.finish();
			}
			
		}
	};
}
