/*
 * Offers a like/dislike choice and, on either tap, hides that choice and opens
 * AskForFeedbackActivity for a result. Like opens it in rating mode (isRatingRequest true), and
 * dislike opens it in feedback mode. This activity also reports RESULT_OK to its own caller from
 * creation onward.
 */
package com.aldenor.lockScreen.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.aldenor.lockScreen.layouts.FeedbackOptionsLayout;

public class AskForRateActivity extends Activity
{
	public final static int FEEDBACK_REQUEST_CODE = 125;
	
	FeedbackOptionsLayout ratingLayout;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);

		// AskForFeedbackActivity sets RESULT_OK in onCreate, so its closing through OK, Cancel or
		// Back ends this activity as well.
		if (resultCode == RESULT_OK) 
		{
			if (requestCode == FEEDBACK_REQUEST_CODE) 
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
		
		ratingLayout = new FeedbackOptionsLayout(this);
		setContentView(ratingLayout.render());
		
		ratingLayout.getDontLikeButton().setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The root stays gone afterwards, so if the child returns something other than
				// RESULT_OK, this activity remains open with no choice shown.
				ratingLayout.getRoot().setVisibility(View.GONE);
				Intent intent = new Intent(getBaseContext(), AskForFeedbackActivity.class);
				intent.putExtra("isRatingRequest", false);
				startActivityForResult(intent, FEEDBACK_REQUEST_CODE);
			}
		});
		
		ratingLayout.getLikeButton().setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				ratingLayout.getRoot().setVisibility(View.GONE);
				Intent intent = new Intent(getBaseContext(), AskForFeedbackActivity.class);
				intent.putExtra("isRatingRequest", true);
				startActivityForResult(intent, FEEDBACK_REQUEST_CODE);
			}
		});
		
	}

}
