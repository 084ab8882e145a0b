/*
 * On click, wraps the recommendation's click URL in a browser action and submits it to the shared
 * action executor with a null argument.
 */
package com.aldenor.lockScreen.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.Actions.ActionExecutor;
import com.aldenor.lockScreen.logic.BrowserInvokerAction;
import com.aldenor.lockScreen.models.Recommendation;

public class OpenOfferOnClickListener implements OnClickListener{

	private Recommendation recommendation;

	public OpenOfferOnClickListener(Recommendation recommendation) {
		this.recommendation = recommendation;
	}

	@Override
	public void onClick(View v) {
		// The URL is read at click time, so it reflects the recommendation's current state.
		DependencyManager.get(ActionExecutor.class).execute(new BrowserInvokerAction(recommendation.getClickURL()), null);
	}
}
