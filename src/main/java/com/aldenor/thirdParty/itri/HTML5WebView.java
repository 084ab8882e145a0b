/*
 * A WebView that adds itself to the FrameLayout given at construction and sets itself up in one
 * step for script-driven pages. init installs a chrome client that answers location prompts by
 * comparing the asking origin with the page currently shown. It also installs a view client that
 * loads each navigated URL inside this same view. The back key steps back through page history
 * while mCustomView is null and history exists; otherwise default key handling runs.
 */
package com.aldenor.thirdParty.itri;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class HTML5WebView extends WebView {

	private FrameLayout mContentView;
	/**
	 * Starts null; inCustomView and the back-key handling both read it.
	 */
	private View mCustomView;
	private MyWebChromeClient mWebChromeClient;
	private WebChromeClient.CustomViewCallback mCustomViewCallback;

	public HTML5WebView(Context ctx, FrameLayout aLayout) {
		super(ctx);
		mContentView = aLayout;

		init(ctx);
	}

	private void init(Context ctx) {
		// Configure the webview
		mWebChromeClient = new MyWebChromeClient(this);
		setWebChromeClient(mWebChromeClient);
		setWebViewClient(new MyWebViewClient(this));
		WebSettings s = getSettings();
		// Narrow columns, a wide viewport and overview mode together make pages open zoomed out to
		// the screen width.
		s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		s.setUseWideViewPort(true);
		s.setLoadWithOverviewMode(true);
		s.setSavePassword(true);
		s.setSaveFormData(true);
		s.setJavaScriptEnabled(true);
		s.setGeolocationEnabled(false);
		s.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");
		s.setDomStorageEnabled(true);		
		// The view attaches itself to the supplied layout, so the caller must not add it again;
		// adding a view that already has a parent throws IllegalStateException.
		mContentView.addView(this);
	}	

	/**
	 * Delegates to the chrome client installed in init.
	 */
	public void hideCustomView() {
		mWebChromeClient.onHideCustomView();
	}

	public boolean inCustomView() {
		return (mCustomView != null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back navigates page history only when both hold; otherwise the key goes to the
			// default handling below.
			if (mCustomView == null && canGoBack()) {
				goBack();
				return true;
			}
		}		
		return super.onKeyDown(keyCode, event);
	}

	static final String LOGTAG = "HTML5WebView";
	static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


	static class MyWebChromeClient extends WebChromeClient
	{

	    MyWebChromeClient(HTML5WebView html5webview)
	    {
	        super();
	        webView = html5webview;
	    }
    
		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
				GeolocationPermissions.Callback callback) {
			// Only the origin of the page the view shows gets the location; its frames from
			// other origins are refused.
			Uri page = Uri.parse(String.valueOf(webView.getUrl()));
			// String.valueOf turns a null page URL into the text null, which parses with no
			// scheme, so no origin can match it.
			Uri asking = Uri.parse(origin);
			callback.invoke(origin, asking.getScheme() != null && asking.getScheme().equals(page.getScheme())
					&& asking.getAuthority() != null && asking.getAuthority().equals(page.getAuthority()), false);
		}

	    /**
	     * The view whose current URL is the reference for location requests.
	     */
	    final HTML5WebView webView;


    
	}

	static class MyWebViewClient extends WebViewClient
	{
		final HTML5WebView webView;
	
	    MyWebViewClient(HTML5WebView html5webview)
	    {
	        super();
	        webView = html5webview;
	    }
    
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        Log.i(HTML5WebView.LOGTAG, "shouldOverrideUrlLoading: " + url);
	        // Loading in the given view and returning true marks the navigation as handled here,
	        // so every link opens in this same WebView.
	        view.loadUrl(url);
	        return true;
	    }
	}
}
