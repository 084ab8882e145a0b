/*
 * Shows a two-button dialog, built from AskForFeedbackLayout, that asks the user to rate the app.
 * Each button closes the dialog and publishes its own event, PLEASE_RATE_DIALOG_AGREED or
 * PLEASE_RATE_DIALOG_REJECTION, which FeedbackConversationManager turns into the next conversation
 * step. show must run first, because the listeners read the dialog and layout fields it assigns.
 */
package com.aldenor.lockScreen.managers;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.aldenor.lockScreen.layouts.AskForFeedbackLayout;
import com.aldenor.lockScreen.listeners.AggregationOnClickListener;
import com.aldenor.lockScreen.listeners.PublishEventOnClickListener;
import com.aldenor.lockScreen.ui.AldenorDialog;
import com.aldenor.utils.ContextManager;

public class PleaseRateDialog{

    AldenorDialog dialog;
    AskForFeedbackLayout layout;
    
    private void registerCancelButtonOnClickListener() {
    	CloseDialogOnClickListener closeListener = new CloseDialogOnClickListener();
    	PublishEventOnClickListener publishEventListener = new PublishEventOnClickListener("PLEASE_RATE_DIALOG_REJECTION");
        // A view holds a single click listener, so closing and publishing are merged into one
        // composite.
        AggregationOnClickListener compositeOnClickListener = new AggregationOnClickListener(closeListener, publishEventListener);
        layout.getCancelButton().setOnClickListener(compositeOnClickListener);
    }

    private void registerOkButtonOnClickListener() {
    	CloseDialogOnClickListener closeListener = new CloseDialogOnClickListener();
    	PublishEventOnClickListener publishEventListener = new PublishEventOnClickListener("PLEASE_RATE_DIALOG_AGREED");
        AggregationOnClickListener compositeOnClickListener = new AggregationOnClickListener(closeListener, publishEventListener);
        layout.getOkButton().setOnClickListener(compositeOnClickListener);
    }

    public void show() {
        Context context = ContextManager.getInstance().getContext();
        this.dialog = new AldenorDialog(context, null, null, null);
        // Passes true where PleaseSendFeedbackInEmailDialog passes false; otherwise the two
        // dialogs differ only in the event names they publish.
        this.layout = new AskForFeedbackLayout(context, true);

        // This local RelativeLayout shadows the layout field; the register methods below read the
        // field, which is the AskForFeedbackLayout.
        RelativeLayout layout = this.layout.render();
        registerOkButtonOnClickListener();
        registerCancelButtonOnClickListener();
        this.dialog.showLayout(layout);

    }

    /**
     * As an inner class it reads the outer dialog and layout fields at click time, so it works
     * only after show has assigned them.
     */
    private class CloseDialogOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // destruct view before you close it
            layout.root.setVisibility(View.GONE);
            dialog.destroyDialog();
        }

    }

}
