/*
 * Contract for showing a tooltip, from data or from a centre x and title, and hiding it.
 */
package com.aldenor.lockScreen.ui;

import com.aldenor.lockScreen.models.ITooltipDisplayData;

public interface ITooltipDisplayer {
	void displayTooltip(ITooltipDisplayData tooltipData);

	void displayTooltip(float centerX, String title);

	void hideTooltip();
	
	void hideTooltipLayout();
}
