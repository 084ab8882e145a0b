/*
 * Shows the view built by LinkFragmentLayout and turns its image button into a shortcut to a fixed
 * web address. onCreateView creates the layout and keeps the button; onActivityCreated, which
 * Android calls after onCreateView, attaches the click handler, so mLink is already set there.
 */
package com.aldenor.lockScreen.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aldenor.SettingsUrlProvider;
import com.aldenor.lockScreen.layouts.LinkFragmentLayout;

public class LinkFragment extends Fragment {
    private static final boolean DEBUG = SettingsUrlProvider.debugMode;
    ImageView mLink;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (DEBUG) {
            Log.e("SYSOUT", "in LinkFragment.onActivityCreated(): start");
        }
        mLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click opens the address through an ACTION_VIEW intent, which Android hands
                // to whichever app handles it, then finishes the hosting activity.
                Uri uri = Uri.parse("http://www.yahoo.com/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The context comes from the container, so container must not be null here.
        Context ctx = container.getContext();
        LinkFragmentLayout linkFragmentLayout = new LinkFragmentLayout(ctx);
        linkFragmentLayout.createLayout();
        View v = linkFragmentLayout.getView();
        mLink = linkFragmentLayout.getLinkImageButton();
        return v;
    }

}
