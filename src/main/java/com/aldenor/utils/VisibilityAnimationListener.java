package com.aldenor.utils;

import android.view.View;
import android.view.animation.Animation;

public class VisibilityAnimationListener implements Animation.AnimationListener{
	private View view; 
	private boolean visible;
	
	public VisibilityAnimationListener(View view, boolean visible) {
		this.visible = visible; 
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {		
	}

}
