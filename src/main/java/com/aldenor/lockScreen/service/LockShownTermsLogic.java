/*
 * Gates the terms prompt on the configured terms position: only positions 2 or 3 pass on to the
 * retry rules in TermsLogicBase, and a refusal surfaces as a ConfigurationException.
 */
package com.aldenor.lockScreen.service;

import android.content.Context;

import com.aldenor.exceptions.ConfigurationException;
import com.aldenor.lockScreen.configuration.TermsAndConditionsConfiguration;
import com.aldenor.utils.TermsPrompter;

public class LockShownTermsLogic extends TermsLogicBase {

	public LockShownTermsLogic(Context context)
	{
		super(context);
	}
	
	@Override
	public void PromptTermsAndConditions() throws ConfigurationException {
		// A true result from canShowTerms has already counted this attempt in the stored counters,
		// so the prompt must follow.
		if(!canShowTerms())
			throw new ConfigurationException();
		new TermsPrompter(this.context).show();
		
	}
	
	@Override
	protected boolean canShowTerms()
	{
		TermsAndConditionsConfiguration config = com.aldenor.lockScreen.configuration.TermsAndConditionsConfiguration.getInstance();
		int termsPositionConfig = config.getTermsPosition();
		// Position 3 is also accepted by InstallationTermsLogic; any other value returns false
		// without touching the retry counters.
		if (termsPositionConfig == 2 || termsPositionConfig == 3)
			return super.canShowTerms();
		else
			return false;
		
	}

}
