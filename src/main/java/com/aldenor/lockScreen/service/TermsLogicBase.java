/*
 * Base for the terms-prompt rules: subclasses check the terms position, then defer to
 * canShowTerms, which reads retry limits and counters from LockScreenPreferences. Whenever
 * canShowTerms allows another showing after a last answer of 2, it records the attempt by
 * incrementing the terms counter and zeroing the host-app counter.
 */
package com.aldenor.lockScreen.service;

import android.content.Context;

import com.aldenor.core.DependencyManager;
import com.aldenor.exceptions.ConfigurationException;
import com.aldenor.utils.IdentityProvider;
import com.aldenor.utils.LockScreenPreferences;

import java.util.Date;

public abstract class TermsLogicBase {

	protected Context context;
	
	
	public TermsLogicBase(Context context)
	{
		this.context = context;
	}
	
	private void setTermsAndHostingAppCounters(int termsCounter)
	{
		// Stores termsCounter + 1, so each allowed retry uses up one of the max retry attempts.
		LockScreenPreferences.setTermsCounter(context, termsCounter + 1);
		LockScreenPreferences.setHostingAppCounter(context, 0);
	}

	public abstract void PromptTermsAndConditions() throws ConfigurationException;

	// with a last answer of 2, the terms are shown again only after enough days or host app openings
	protected boolean canShowTerms()
	{
		int lastUserAnswer = LockScreenPreferences.getTermsLastAnswer(context);
		if (lastUserAnswer == 2)
		{
			int maxRetryAttempts = LockScreenPreferences.getTermsMaxRetryAttempts(context);
			int daysRetry = LockScreenPreferences.getTermsDaysRetry(context);
			int appOpenRetry = LockScreenPreferences.getTermsAppOpenRetry(context);
			int hostingAppCounter = LockScreenPreferences.getHostingAppCounter(context);
			int termsCounter = LockScreenPreferences.getTermsCounter(context);
			long lastDecline = LockScreenPreferences.getLastDeclineTimestamp(context);
			if (termsCounter < maxRetryAttempts)
			{
				Date now = new Date();
				// The 24L forces long arithmetic; in int math 30 days (2,592,000,000 ms) would
				// overflow. Example: daysRetry 3 gives 259,200,000 ms.
				long daysInMilli = daysRetry * 24L * 60L * 60L * 1000L;
				long timePassed = now.getTime() - lastDecline;
				if (timePassed >= daysInMilli)
				{
					setTermsAndHostingAppCounters(termsCounter);
					return true;
				}
				else if (hostingAppCounter >= appOpenRetry)
				{
					setTermsAndHostingAppCounters(termsCounter);
					return true;
				}
				else
					return false;
			}
			else
				return false;
		}
		else
			return true;
	}

	public boolean isTermsRequirementsFulfilled()
	{
		IdentityProvider manager = DependencyManager.get(IdentityProvider.class);
		// With tracking off, only a stored last answer of 1 fulfils the requirement; with tracking
		// on it is always fulfilled.
		if (!manager.isTrackingEnabled())
			return LockScreenPreferences.getTermsLastAnswer(context) == 1;
		else
			return true;
	}
}
