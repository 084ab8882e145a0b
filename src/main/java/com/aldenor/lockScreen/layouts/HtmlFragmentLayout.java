/*
 * Builds, on render, a full-size LinearLayout holding a full-size FrameLayout that is passed to
 * the HTML5WebView constructor; only the frame is added to the root here. getRoot and getLayout
 * return the same root, and every getter returns null until render has run.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aldenor.lockScreen.fragments.ILayout;
import com.aldenor.thirdParty.itri.HTML5WebView;

public class HtmlFragmentLayout implements ILayout {
	
	private LinearLayout root;
	private HTML5WebView mWebView;

	protected void createLayout(Context context) {
		root = new LinearLayout(context);
		root.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		FrameLayout frame = new FrameLayout(context);
		frame.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		mWebView = new HTML5WebView(context, frame);
		root.addView(frame);
	}

	private void initializeWebView(Context context) {}

	public LinearLayout getLayout()
	{
		return root;
	}
	
	@Override
	public View getRoot() {
		return root;
	}

	public HTML5WebView getWebView() {
		return mWebView;
	}

	@Override
	public void render(Context context) {
		createLayout(context);
	}
}
