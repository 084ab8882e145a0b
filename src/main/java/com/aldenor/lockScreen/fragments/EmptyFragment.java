/*
 * Supplies an EmptyFragmentLayout, created on the first getLayout call and reused afterwards, and
 * does no work in init.
 */
package com.aldenor.lockScreen.fragments;

import com.aldenor.lockScreen.layouts.EmptyFragmentLayout;

public class EmptyFragment extends AldenorFragment{
    EmptyFragmentLayout layout;

    @Override
    public ILayout getLayout() {
        if(layout == null){
            layout = new EmptyFragmentLayout();
        }

        return layout;
    }

    @Override
    public void init() {

    }
}
