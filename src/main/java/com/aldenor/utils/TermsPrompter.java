package com.aldenor.utils;

import android.content.Context;

import com.aldenor.lockScreen.service.Intents;

/**
 * Opens the terms and conditions screen. The intent starts a new task, so any context will do,
 * a service's included.
 */
public class TermsPrompter {

	private Context context;

	public TermsPrompter(Context context) {
		this.context = context;
	}

	public void show() {
		context.startActivity(Intents.TermsAndConditionsFromService(context));
	}
}
