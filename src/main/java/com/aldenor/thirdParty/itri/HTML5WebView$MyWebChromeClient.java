package com.aldenor.thirdParty.itri;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

class HTML5WebView$MyWebChromeClient extends WebChromeClient
{

    HTML5WebView$MyWebChromeClient(HTML5WebView html5webview)
    {
        super();
        webView = html5webview;
    }
    
	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
		callback.invoke(origin, true, false);
	}

    final HTML5WebView webView;


    
}
