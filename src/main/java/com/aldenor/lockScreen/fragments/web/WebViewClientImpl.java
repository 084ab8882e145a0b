/*
 * Keeps navigation inside the HTML fragment's WebView for URLs tied to the fragment's link and
 * hands every other URL to an external viewer activity started through the fragment.
 */
package com.aldenor.lockScreen.fragments.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aldenor.lockScreen.fragments.HtmlFragment;

public class WebViewClientImpl extends WebViewClient
{
    private HtmlFragment fragment;
    private String link;

    public WebViewClientImpl(HtmlFragment fragment, String link)
    {
        this.fragment = fragment;
        this.link = link;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // A URL stays in the WebView if it contains the link minus its first eleven characters, or
        // for any URL when the link contains "portal.example"; a link shorter than eleven
        // characters makes substring throw.
        if ((url.contains(link.substring(11)) || (link.contains("portal.example"))))
        {
            view.loadUrl(url);
        }
        else
        {
            // FLAG_ACTIVITY_NEW_TASK and CATEGORY_BROWSABLE let a browser-capable activity open
            // the URL in its own task.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            fragment.startActivity(intent);
        }

        // Returning true in both branches means the WebView never loads the URL on its own; the
        // in-view case loads it explicitly above.
        return true;
    }
}
