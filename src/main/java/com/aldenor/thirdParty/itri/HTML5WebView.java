package com.aldenor.thirdParty.itri;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class HTML5WebView extends WebView {

	private FrameLayout mContentView;
	private View mCustomView;
	private HTML5WebView$MyWebChromeClient mWebChromeClient;
	private WebChromeClient.CustomViewCallback mCustomViewCallback;

	public HTML5WebView(Context ctx, FrameLayout aLayout) {
		super(ctx);
		mContentView = aLayout;

		init(ctx);
	}

	private void init(Context ctx) {
		// Configure the webview
		mWebChromeClient = new HTML5WebView$MyWebChromeClient(this);
		setWebChromeClient(mWebChromeClient);
		setWebViewClient(new HTML5WebView$MyWebViewClient(this));
		WebSettings s = getSettings();
		s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		s.setUseWideViewPort(true);
		s.setLoadWithOverviewMode(true);
		s.setSavePassword(true);
		s.setSaveFormData(true);
		s.setJavaScriptEnabled(true);
		s.setGeolocationEnabled(true);
		s.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
		s.setDomStorageEnabled(true);		
		mContentView.addView(this);
	}	

	public void hideCustomView() {
		mWebChromeClient.onHideCustomView();
	}

	public boolean inCustomView() {
		return (mCustomView != null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mCustomView == null && canGoBack()) {
				goBack();
				return true;
			}
		}		
		return super.onKeyDown(keyCode, event);
	}

	static final String LOGTAG = "HTML5WebView";
	static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

}
