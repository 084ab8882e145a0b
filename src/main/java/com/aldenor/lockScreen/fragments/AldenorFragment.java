/*
 * Base class for the pages that AldenorFragmentAdapter drives: the adapter gets the layout,
 * renders it, calls onLayoutReady, then init, and calls Destroy when the page is removed. The
 * context comes from the ContextManager singleton rather than from a hosting activity, and
 * activity launches go through the MainActivityIntentsLauncher that DependencyManager resolves.
 */
package com.aldenor.lockScreen.fragments;

import android.content.Context;
import android.content.Intent;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.Actions.MainActivityIntentsLauncher;
import com.aldenor.utils.ContextManager;

public abstract class AldenorFragment {

	public Context getActivity(){
		return ContextManager.getInstance().getContext();
	}

	public abstract void init();
	
	public abstract ILayout getLayout();

	public void Destroy(){
		
	}
	
	 public void startActivity(Intent intent) {
		 MainActivityIntentsLauncher launcher = DependencyManager.get(MainActivityIntentsLauncher.class);
		 launcher.startActivity(intent);
	}
	 
	 /**
	  * After the launch, this fragment is recorded in the static
	  * DependencyManager.currentFragment, so that field holds whichever fragment most recently
	  * started an activity for a result.
	  */
	 public void startActivityForResult(Intent intent, int requestCode) {
		 MainActivityIntentsLauncher launcher = DependencyManager.get(MainActivityIntentsLauncher.class);
		 launcher.startActivityForResult(intent, requestCode);
		 
		 DependencyManager.currentFragment = this;
	}
	 
	 public void onLayoutReady(){
		 
	 }
	 
	 public void onActivityResult (int requestCode, int resultCode,  Intent data) {
	    	
	 }
}
