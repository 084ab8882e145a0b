/*
 * Builds the advanced settings screen and records a tab-change analytics event. When tracking is
 * enabled it shows the version code, and it wires the factory reset, feedback and lock settings
 * rows. The factory reset row opens a confirmation dialog activity with request code 141. A
 * confirmed result shows a progress dialog and starts FactoryResetTask. As an AggregatorListener,
 * onEvent then gets the reset's outcome by type string: failure only hides the progress dialog,
 * while completion also calls onOKButtonClick.
 */
package com.aldenor.lockScreen.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aldenor.analytics.ChangedTabSettingEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.SettingsScreen;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.Actions.SendFeedbackAction;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.layouts.AdvanceSettingsLayout;
import com.aldenor.lockScreen.listeners.StartActivityOnClickListener;
import com.aldenor.lockScreen.tasks.FactoryResetTask;
import com.aldenor.utils.AggregatorListener;
import com.aldenor.utils.IdentityProvider;
import com.aldenor.utils.resources.ImageLoader;

/**
 * The settings activity for configuring this application settings
 */
public class AdvanceSettingsActivity extends AbstractSettingsActivity implements AggregatorListener {		
	protected LockScreenApp _app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isPickerActivity = true;
		_app = LockScreenApp.getInstance();
		AdvanceSettingsLayout layout = new AdvanceSettingsLayout(this.getBaseContext());
		this.setContentView(layout.createView());
		//add version info at the last line
		int versionCode = _app.getVersionCode();
		if (DependencyManager.get(IdentityProvider.class).isTrackingEnabled()) {
			// Only shown when tracking is enabled. For example, a versionCode of 57 becomes
			// "V.57".
			layout.getVersionTitle().setText("V."+ versionCode);
		}
		//hook the factory reset row to a confirmation dialog
		View factoryResetRow = layout.getFactoryResetRow();
		View feedbackRow = layout.getFeedbackRow();
		ImageLoader loader = DependencyManager.get(ImageLoader.class);
		// The strings are resolved once here and captured as finals by the click listener below.
		final String dialogTitle = loader.getString("factoryResetTitle","Factory Reset");
		final String dialogMessage = loader.getString("factoryResetMessage","You are about to reset your settings to publisher's default, Are you sure ?");
		
		// The reset and feedback rows are null-checked so a layout without them is allowed. The
		// lock settings row is used without a check, so the layout must provide it.
		if (factoryResetRow != null) {
			factoryResetRow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getBaseContext(), CustomDialog.class);		    	
					intent.putExtra(Intent.EXTRA_TITLE, dialogTitle);
					intent.putExtra(Intent.EXTRA_TEXT, dialogMessage);		    		
					// 141: factory reset confirmation request code
					startActivityForResult(intent,141);
				}
			});								
		}
		
		if (feedbackRow != null) {
		    feedbackRow.setOnClickListener(new View.OnClickListener() {			
		        @Override
		        public void onClick(View v) {
		        	SendFeedbackAction sendFeedback = new SendFeedbackAction(false);
		        	// Sends feedback with this activity as the context and a null second argument.
		        	sendFeedback.execute(AdvanceSettingsActivity.this,null);
		        }
		    });
		}
		//hook the lockMethod settings
		layout.getLockSettingsRow().setOnClickListener(new StartActivityOnClickListener(com.aldenor.lockScreen.activities.settings.LockMethodSettingsActivity.class));
		
		//track user changing to this settings tab
		CommandBucket.getInstance().accept(new ChangedTabSettingEvent(SettingsScreen.ADVANCE_SETTINGS.ordinal()));
	}
	

	/**
	 * On Factory Reset Request
	 * show progress dialog and start the reset task
	 */
	private void onFactoryResetRequest() {
		isBackPressed = true;
		showProgressDialog(true,DependencyManager.get(ImageLoader.class).getString("reseting","Reseting, please wait"));
		DependencyManager.get(TrackingCallback.class).onError(this,"FACTORY_RESET_FAILED");
		DependencyManager.get(TrackingCallback.class).onError(this,"FACTORY_RESET_COMPLETED");
		// The task runs asynchronously, and its outcome comes back through onEvent.
		new FactoryResetTask(this).execute();
	}
	
	/**
	 * On activity result
	 * handle dialog activity result
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		//
		// validate result
		//
		if (resultCode==RESULT_OK && requestCode == 141) {
			// Only an OK result from the request-141 dialog starts the reset; a cancel or any
			// other request code is ignored.
			onFactoryResetRequest();
		} 	
	}	
	
	
	/**
	 * On Factory Reset Completed
	 */
	private void onFactoryResetCompleted() {
		// The progress dialog is closed before onOKButtonClick runs.
		hideProgressBar();
		onOKButtonClick();
	}

	private void hideProgressBar() {
		showProgressDialog(false,null);		
	}


	@Override
	public void onEvent(String type, Bundle extras) {
		// The type must be non-null. Unknown types are ignored, and a failure only hides the
		// dialog, leaving the screen open.
		if (type.equals("FACTORY_RESET_COMPLETED")) {
			onFactoryResetCompleted();
		} else if (type.equals("FACTORY_RESET_FAILED")) {
			hideProgressBar();
		}
		
	}
}
