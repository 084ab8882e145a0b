/*
 * Text, icon and click behaviour for a tooltip, plus a horizontal position the caller can set.
 */
package com.aldenor.lockScreen.models;

import com.aldenor.lockScreen.Actions.IAction;

public interface ITooltipDisplayData {
	String getTitle();
	String getDescription();
	String getIcon();
	IAction getOnClickAction();
	Object getOnClickActionArg();
	int getTabPointerX();
	void setTabPointerX(int tabPointerX);
}
