/*
 * On click, hides the tooltip layout through the shared tooltip displayer, then runs the stored
 * action with the context and argument given at construction.
 */
package com.aldenor.lockScreen.listeners;

import android.content.Context;
import android.view.View;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.Actions.IAction;
import com.aldenor.lockScreen.ui.ITooltipDisplayer;

public class TooltipOnClickListener implements View.OnClickListener{

	private Context mContext;
	private IAction mTooltipClickAction;
	private Object mArg;
	
	public TooltipOnClickListener (Context context, IAction tooltipClickAction, Object arg){
		mContext = context;
		mTooltipClickAction = tooltipClickAction;
		mArg = arg;
	}
	
	private void hideTooltip(){
		DependencyManager.get(ITooltipDisplayer.class).hideTooltipLayout();
	}
	
	@Override
	public void onClick(View view) {
		 // Hiding comes first, so the tooltip is gone even if the action throws.
		 hideTooltip();
		
		 mTooltipClickAction.execute(mContext, mArg);
	}
	
}
