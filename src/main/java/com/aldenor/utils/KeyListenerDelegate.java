package com.aldenor.utils;

import android.view.KeyEvent;
import android.view.View;

final class KeyListenerDelegate implements View.OnKeyListener {
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		 return HardwareKeyRouter.routeKeyEvent(v, keyCode, event);
	}

}
