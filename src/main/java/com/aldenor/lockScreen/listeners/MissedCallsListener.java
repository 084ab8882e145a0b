/*
 * Detects missed calls from telephony state changes: a move from ringing straight to idle, with no
 * off-hook state between, is logged and reported as a tracking event.
 */
package com.aldenor.lockScreen.listeners;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;

public class MissedCallsListener extends PhoneStateListener {

	private int previousState;
	
	public MissedCallsListener(){
		previousState = TelephonyManager.CALL_STATE_IDLE;
	}
	
	private void RaiseMissedCallEvent() {
		AldenorLog.logVerbose("missed call intercepted");
		DependencyManager.get(TrackingCallback.class).onEvent("MISSED_CALL");
	}

	@Override
	synchronized public void onCallStateChanged(int state, String incomingNumber) {
		if (previousState == TelephonyManager.CALL_STATE_RINGING
				&& state == TelephonyManager.CALL_STATE_IDLE) {
			RaiseMissedCallEvent();
		}

		// Every state is stored, so ringing, off-hook, idle is not counted: at idle the previous
		// state is off-hook.
		previousState = state;
	}
}
