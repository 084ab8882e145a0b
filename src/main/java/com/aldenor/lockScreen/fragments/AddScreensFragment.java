/*
 * Lazily builds its AddScreensFragmentLayout and, once the layout is ready, makes the layout's
 * add-screens button run an OpenSettingsAction through the ActionExecutor taken from
 * DependencyManager.
 */
package com.aldenor.lockScreen.fragments;

import android.view.View;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.Actions.ActionExecutor;
import com.aldenor.lockScreen.Actions.OpenSettingsAction;
import com.aldenor.lockScreen.layouts.AddScreensFragmentLayout;

public class AddScreensFragment extends AldenorFragment{
    private AddScreensFragmentLayout mLayout;

    @Override
    public ILayout getLayout() {
        if(mLayout == null){
            mLayout = new AddScreensFragmentLayout();
        }
        return mLayout;
    }

    @Override
    public void init() {

    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        // mLayout is only ever set by getLayout, so getLayout must have run before this callback
        // or this line throws.
        mLayout.getAddScreensButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ActionExecutor actionExecutor = DependencyManager.get(ActionExecutor.class);
                actionExecutor.execute(new OpenSettingsAction(true, true), null);
            }
        });
    }
}
