/*
 * Builds a fragment that shows a centered, padded block of text made of a given string repeated
 * twenty times. newInstance stores the text in a field, onCreateView wraps it in a TextView inside
 * a full-size LinearLayout, and onSaveInstanceState writes it to the bundle under KEY_CONTENT so a
 * recreated fragment can read it back.
 */
package com.aldenor.lockScreen.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldenor.SettingsUrlProvider;
import com.aldenor.lockScreen.service.Constants;
import com.aldenor.utils.Dimens;

public final class BaseFragment extends Fragment {
    private static final boolean DEBUG = SettingsUrlProvider.debugMode;
    private static final String TAG = "BaseFragment";

    private static final String KEY_CONTENT = "TestFragment:Content";

    private String mContent = "???";

    public static BaseFragment newInstance(String content) {
        BaseFragment fragment = new BaseFragment();

        // Null input and input equal to Constants.EMPTY both give an empty string rather than a
        // run of separators.
        if (content == null || Constants.EMPTY.equals(content)) {
            fragment.mContent = "";
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 20; i++) {
                builder.append(content).append(" ");
            }
            // Drops the trailing separator: for content "ab" the result is twenty copies joined by
            // single spaces, 2*20 + 19 = 59 characters.
            builder.deleteCharAt(builder.length() - 1);
            fragment.mContent = builder.toString();
        }

        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (DEBUG) {
            Log.e("SYSOUT", "in onCreateView(): start");
        }
        // A saved bundle holding the key overrides the field, because a fragment recreated by the
        // system comes back with the field at its initial value.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
            mContent = savedInstanceState.getString(KEY_CONTENT);
        }

        TextView text = new TextView(getActivity());
        text.setGravity(Gravity.CENTER);
        text.setText(mContent);
        text.setTextSize(Dimens.toTextSize(20));
        text.setPadding(Dimens.toWidthPx(20),
                Dimens.toVisibleHeightPx(20),
                Dimens.toWidthPx(20),
                Dimens.toVisibleHeightPx(20));

        LinearLayout layout = new LinearLayout(getActivity());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(lp);
        layout.setGravity(Gravity.CENTER);
        layout.addView(text);

        return layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, mContent);
    }
}
