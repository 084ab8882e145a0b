/*
 * A RelativeLayout that sends a "WIDGET_CLICK" event to the TrackingCallback from
 * DependencyManager whenever it is asked to intercept a touch.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;

public class WidgetLayoutContainer extends RelativeLayout {
	
	private final TrackingCallback analytics = DependencyManager.get(TrackingCallback.class);
	
	public WidgetLayoutContainer(Context context) {
		super(context);
		
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		this.analytics.onEvent("WIDGET_CLICK");
		
		return super.onInterceptTouchEvent(ev);
	}
	
}
