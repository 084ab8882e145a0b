/*
 * Implemented by both services here; startActivity is supplied by Android's Context.
 */
package com.aldenor.lockScreen.service;

import android.content.Context;
import android.content.Intent;

public interface IHomeBaseService {
	Context getContext();
	void startActivity(Intent intent);
}
