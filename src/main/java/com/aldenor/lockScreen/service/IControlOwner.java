/*
 * Contract for the controller that HomeBaseService fetches and gives its Context to.
 */
package com.aldenor.lockScreen.service;

import android.content.Context;

public interface IControlOwner {
	
	void setContext(Context context);
	Context getContext();
	String getIdentity();
	void reenableKeyguard();
	void ActivateLockScreen(Context context);
}
