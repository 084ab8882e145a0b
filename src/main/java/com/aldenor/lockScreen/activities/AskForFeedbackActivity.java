/*
 * Shows a prompt from AskForFeedbackLayout in one of two modes, chosen by the boolean
 * "isRatingRequest" extra. OK starts the send-feedback action in feedback mode or the rate-app
 * action in rating mode, then closes; Cancel only closes. The activity reports RESULT_OK to its
 * caller from creation onward, so the caller sees success however the prompt is dismissed.
 */
package com.aldenor.lockScreen.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aldenor.lockScreen.Actions.RateAppAction;
import com.aldenor.lockScreen.Actions.SendFeedbackAction;
import com.aldenor.lockScreen.layouts.AskForFeedbackLayout;

public class AskForFeedbackActivity extends Activity
{
	public final static int SEND_FEEDBACK_REQUEST_CODE = 126;
	
	boolean isRatingRequest = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Closes only when a child launched with SEND_FEEDBACK_REQUEST_CODE reports RESULT_OK; any
		// other result leaves the prompt open.
		if (resultCode == RESULT_OK) 
		{
			if (requestCode == SEND_FEEDBACK_REQUEST_CODE) 
			{
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setResult(RESULT_OK);
		
		// An absent key yields false, which selects feedback mode.
		isRatingRequest = this.getIntent().getExtras().getBoolean("isRatingRequest", false);
		
		final AskForFeedbackLayout layout = new AskForFeedbackLayout(this, isRatingRequest);
		setContentView(layout.render());
		
		layout.getOkButton().setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(!isRatingRequest)
					new SendFeedbackAction(false).execute(AskForFeedbackActivity.this, null);
				else
					new RateAppAction().execute(AskForFeedbackActivity.this, null);
				
				// Runs right after the chosen action is started, so the caller still receives
				// RESULT_OK.
				finish();
			}
		});
		
		layout.getCancelButton().setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});
		
	}
}
