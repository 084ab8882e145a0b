/*
 * Shows a tab's web page in a WebView configured from the ITab's flags. The constructor fixes the
 * link, falling back to DEFAULT_LINK when the tab has none; onLayoutReady then reads the WebView
 * from the layout built by getLayout, so getLayout must run first. It enables JavaScript,
 * optionally geolocation and a LockScreenAPI bridge, sets caching and scroll bars, installs
 * WebViewClientImpl and queues the page load. Touches are reported through CommandBucket and given
 * focus, and key events go to HardwareKeyRouter.
 */
package com.aldenor.lockScreen.fragments;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.aldenor.SettingsUrlProvider;
import com.aldenor.analytics.HtmlComponentClickedEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.AldenorLog;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.fragments.web.WebViewClientImpl;
import com.aldenor.lockScreen.layouts.HtmlFragmentLayout;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.utils.HardwareKeyRouter;
import com.aldenor.utils.LockScreenAPI;

public class HtmlFragment extends AldenorFragment {
    private static final boolean DEBUG = SettingsUrlProvider.debugMode;

    private static final String DEFAULT_LINK = "http://m.portal.example/";
    String mLink;
    ITab mITab;
    WebView webView;
    private HtmlFragmentLayout htmlFragmentLayout;
    private LockScreenAPI lockScreenAPI;

    public HtmlFragment(ITab tabItem) {
        mITab = tabItem;
        mLink = (tabItem.getLink() != null) ? tabItem.getLink() : DEFAULT_LINK;
    }

    @Override
    public ILayout getLayout() {
        if (htmlFragmentLayout == null) {
            htmlFragmentLayout = new HtmlFragmentLayout();
        }
        return htmlFragmentLayout;
    }

    @Override
    public void init() {

    }

    @Override
    public void onLayoutReady() {
        webView = htmlFragmentLayout.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);

        if (mITab.getAllowGeolocation())
            webView.getSettings().setGeolocationEnabled(true);

        // The bridge is initialised before addJavascriptInterface and is reachable from page
        // scripts under the name "lsapi" only when the tab asks for it.
        if (mITab.getInjectLockScreenAPI()) {
            lockScreenAPI = new LockScreenAPI(webView);
            lockScreenAPI.init();
            webView.addJavascriptInterface(lockScreenAPI, "lsapi");
        }

        // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even a stale one, and
        // goes to the network only otherwise.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setHorizontalScrollBarEnabled(mITab.getEnableHorizontalScroll());
        webView.setVerticalScrollBarEnabled(mITab.getEnableVerticalScroll());
        webView.setWebViewClient(new WebViewClientImpl(this, mLink));

        // Posting defers loadUrl to the view's message queue, so it runs after every setting above
        // is in place.
        webView.post(new Runnable() {
            public void run() {
                webView.loadUrl(mLink);
            }
        });

        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                AldenorLog.logVerbose("html tab touched");

                // One click event per finger lift, tagged with the app's currently selected tab id
                // and name and this fragment's link.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    CommandBucket.getInstance().accept(
                            new HtmlComponentClickedEvent(LockScreenApp
                                    .getInstance().getSelectedTabId(), LockScreenApp
                                    .getInstance().getSelectedTabName(), mLink));
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;

                    default:
                        break;
                }

                // Returning false leaves the event unconsumed, so the WebView still scrolls and
                // handles taps itself.
                return false;
            }
        });

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return HardwareKeyRouter.routeKeyEvent(v, keyCode, event);
            }
        });
    }
}
