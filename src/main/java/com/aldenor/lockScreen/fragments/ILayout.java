/*
 * Declares render, which takes a Context, and getRoot, which returns the layout's root View.
 */
package com.aldenor.lockScreen.fragments;

import android.content.Context;
import android.view.View;

public interface ILayout {
    void render(Context context);
    View getRoot();
}
