/*
 * Keeps the lock screen's bottom toolbar visible while the user interacts and hides it 4000 ms
 * after a touch release or a page scroll event. Each touch or scroll cancels any pending hide and
 * shows the toolbar if it is invisible. The delayed hide runs through a Handler and reschedules
 * itself while the page indicator reports dragging.
 */
package com.aldenor.lockScreen.listeners;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.ui.CirclePageIndicatorsScrollingListener;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.utils.AggregatorListener;

public class NavigationBarDisplayer implements OnTouchListener, AggregatorListener {

	/**
	 * A Handler built without a Looper binds to the creating thread's looper, so the delayed hide
	 * runs on that thread.
	 */
	private Handler mHandler = new Handler();
	private Runnable hideBottomToolbarCallback = new Runnable() {

	private void rescheduleHide() {
	    removeHideScheduling();
	    scheduleHide();
	}

	@Override
	synchronized public void run() {
	    // While a drag is in progress the hide is pushed back another 4000 ms rather than hiding
	    // mid-drag.
	    if (!DependencyManager.get(CirclePageIndicatorsScrollingListener.class).isDragging()) {
	    	DependencyManager.get(LockScreenView.class).hideBottomToolbarAnimation();
	    } else {
	      rescheduleHide();
	    }
	  }    
	};
	
	public NavigationBarDisplayer(){
		// Subscribes to page scroll events, which are delivered to onEvent.
		DependencyManager.get(TrackingCallback.class).onOpen(this, "PAGE_SCROLLED");
	}
	
	final void removeHideScheduling() {
	    mHandler.removeCallbacks(hideBottomToolbarCallback);
	}

	final void scheduleHide() {
	    mHandler.postDelayed(hideBottomToolbarCallback, 4000);
	}
	
	private boolean isTouchReleased(MotionEvent event){
		return event.getAction() == MotionEvent.ACTION_UP;
	}
	
	private void showIfHidden(){
		View toolbar = DependencyManager.get(LockScreenView.class).getBottomToolbarContainer();
		
		if (toolbar.getVisibility() == View.INVISIBLE)
			DependencyManager.get(LockScreenView.class).showBottomToolbarAnimation();
	}
	
	private void Display(){
	    removeHideScheduling();	   
	    showIfHidden();
	}

	@Override
	public void onEvent(String eventName, Bundle args) {
		if (eventName.equals("PAGE_SCROLLED")){
			Display();
			scheduleHide();
		}
	}

	@Override
	synchronized public boolean onTouch(View view, MotionEvent event) {
		Display();

		// Only the release schedules a hide; down and move events just cancel it, so the toolbar
		// stays up while a finger is down.
		if (isTouchReleased(event))
			scheduleHide();
		
		return false;
	}
		
}
