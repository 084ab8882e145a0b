package com.aldenor.thirdParty.itri;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HTML5WebView$MyWebViewClient extends WebViewClient
{
	final HTML5WebView webView;
	
    HTML5WebView$MyWebViewClient(HTML5WebView html5webview)
    {
        super();
        webView = html5webview;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i(HTML5WebView.LOGTAG, "shouldOverrideUrlLoading: " + url);
        view.loadUrl(url);
        return true;
    }
}
