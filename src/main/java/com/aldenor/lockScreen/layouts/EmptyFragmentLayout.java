/*
 * Supplies a blank, full-screen RelativeLayout as a fragment layout.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.aldenor.lockScreen.fragments.ILayout;

public class EmptyFragmentLayout implements ILayout {

	private RelativeLayout root;

	@Override
	public View getRoot() {
		return root;
	}

	@Override
	public void render(Context context) {

		root = new RelativeLayout(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		root.setLayoutParams(layoutParams);
	}


}
