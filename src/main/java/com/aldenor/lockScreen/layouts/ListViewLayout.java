/*
 * Wraps a plain ListView whose key events are passed to HardwareKeyRouter. It also builds a
 * transparent overlay with a centered spinner that callers can show while content loads and later
 * take out again.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.aldenor.lockScreen.fragments.ILayout;
import com.aldenor.utils.HardwareKeyRouter;

public class ListViewLayout implements ILayout{

	private ProgressBar progressBar;
	private ListView listView;
	private RelativeLayout rl = null;
	
		
	@Override
	public View getRoot() {
		// Null until render has been called.
		return listView;
	}

	@Override
	public void render(Context c) {
		// Only the first call creates the list; later calls keep the same instance.
		if (listView == null){
			listView = new ListView(c);
			listView.setOnKeyListener( new View.OnKeyListener() {
				
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					return HardwareKeyRouter.routeKeyEvent(v, keyCode, event);
				}
			});
		}
	}

	
	public View createProgressBar(Context c){
		// Each call builds a new wrapper and spinner, replacing the ones stored earlier.
		rl = new RelativeLayout(c);
		
		RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rl.setBackgroundColor(Color.TRANSPARENT);
		rl.setLayoutParams(rlLayoutParams);
				
		progressBar = new ProgressBar(c);
		RelativeLayout.LayoutParams progressBarLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		progressBarLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		progressBar.setLayoutParams(progressBarLayoutParams);
		progressBar.setVisibility(View.VISIBLE);
		
		rl.addView(progressBar);
				
		return rl;
	}
	
	public ProgressBar getProgressBar(){
		return progressBar;
	}

	public void removeProgressBar(){
		// Hides the spinner and detaches it from its wrapper; a second call does nothing, since
		// the field is cleared afterwards.
		if(progressBar != null){
			progressBar.setVisibility(View.GONE);
			rl.removeView(progressBar);
		}
		progressBar = null;
	}
	
	public ListView getListView(){
		return listView;
	}
}
