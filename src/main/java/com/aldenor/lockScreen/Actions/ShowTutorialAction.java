/*
 * Shows the tutorial through the shared tutorial layout instance, ignoring the context and
 * parameter; the action can always run.
 */
package com.aldenor.lockScreen.Actions;

import android.content.Context;

import com.aldenor.lockScreen.layouts.TutorialLayout;

public class ShowTutorialAction implements IAction {

    @Override
    public boolean canExecute(Object param) {
        return true;
    }

    @Override
    public void execute(Context context, Object param) {
        TutorialLayout.getInstance().showTutorial();
    }

}
