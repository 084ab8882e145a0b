package com.aldenor.lockScreen.tabs;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldenor.lockScreen.IFragment;

/**
 * The hosting app's class that the settings' native tab names (none exists in the app itself).
 */
public class HostingAppTab implements IFragment {

	@Override
	public void buildUI(RelativeLayout layout) {
		TextView text = new TextView(layout.getContext());
		text.setText("Hosting app's tab");
		layout.addView(text);
	}
}
