/*
 * Fans a single view click out to every listener given at construction, calling each one in array
 * order with the same view.
 */
package com.aldenor.lockScreen.listeners;

import android.view.View;
import android.view.View.OnClickListener;

public class AggregationOnClickListener implements OnClickListener{
	
	private OnClickListener[] listeners;
	
	
	public AggregationOnClickListener(OnClickListener... onClickListeners){
		listeners = onClickListeners;
	}

	@Override
	public void onClick(View view) {
		for(OnClickListener listener : listeners)
			listener.onClick(view);
	}
	
	

}
