package com.aldenor.lockScreen;

import android.widget.RelativeLayout;

/**
 * Implemented by UI parts that build themselves into a given RelativeLayout.
 */
public interface IFragment {
	/**
	 * Builds the UI into the given layout.
	 * 
	 * @param layout
	 * 		- target layout
	 */
	public void buildUI(RelativeLayout layout);
}
