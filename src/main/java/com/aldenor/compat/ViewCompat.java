/*
 * Gets and sets view position and alpha through View's x, y and alpha from API 11 on, with
 * layout-bound or margin fallbacks before that.
 */
package com.aldenor.compat;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

public class ViewCompat {

	public static float getViewX(View view) {
		if (Build.VERSION.SDK_INT >= 11) {
			return view.getX();
		} else {
			return view.getLeft();
		}
	}

	public static void setViewX(View view, float value) {
		if (Build.VERSION.SDK_INT >= 11) {
			view.setX(value);
		} else {
			// Before API 11 the view must use RelativeLayout params. Moving left margin 10 to
			// value 30 gives diff 20, so the right margin shrinks by 20 and the width is kept.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
			int leftMargin = layoutParams.leftMargin;
			float diff = value - leftMargin;
			layoutParams.rightMargin -= diff;
			layoutParams.leftMargin = (int)value;
			view.setLayoutParams(layoutParams);
		}
	}

	public static float getViewY(View view) {
		if (Build.VERSION.SDK_INT >= 11) {
			return view.getY();
		} else {
			return view.getTop();
		}
	}
	
	public static boolean setViewAlpha(View view, float value){
		boolean supported;
		if (Build.VERSION.SDK_INT >= 11) {
			view.setAlpha(value);
			supported = true;
		}
		else{
			supported = false;
		}
		return supported;
	}
}
