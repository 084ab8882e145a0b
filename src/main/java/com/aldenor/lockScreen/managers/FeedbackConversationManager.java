/*
 * Drives a short feedback conversation on the lock screen as a chain of dialogs linked by named
 * events. startConversation opens the options dialog. Each dialog button publishes an event that
 * the dispatcher routes back to onEvent, which either opens a follow-up dialog (like leads to the
 * rate prompt, dislike to the email prompt) or ends the conversation. Every step records an answer
 * event in CommandBucket. Ending clears inConversation and publishes
 * FEEDBACK_CONVERSATION_FINISHED, which RatePromotionScheduler uses to reschedule its timer.
 */
package com.aldenor.lockScreen.managers;

import android.content.Context;
import android.os.Bundle;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.AskForFeedbackEvent;
import com.aldenor.analytics.AskForRateEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.FeedbackAnswerEvent;
import com.aldenor.analytics.RateAnswerEvent;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.Actions.RateAppAction;
import com.aldenor.lockScreen.Actions.SendFeedbackAction;
import com.aldenor.lockScreen.ui.FeedbackOptionsDialog;
import com.aldenor.utils.AggregatorListener;
import com.aldenor.utils.ContextManager;
import com.aldenor.utils.LockScreenPreferences;

/**
 * This class determines in what stage of the feedback
 * conversation we are.
 */
public class FeedbackConversationManager implements AggregatorListener {

    /**
     * Set by startConversation and cleared by onConversationFinished; only the back-button path
     * reads it.
     */
    public boolean inConversation = false;

    /**
     * Subscribes to the button events of all three dialogs and to the back button; each key must
     * match the published name character for character, including the trailing space of the last
     * one.
     */
    public FeedbackConversationManager() {
        TrackingCallback dispatcher = DependencyManager.get(TrackingCallback.class);
        dispatcher.onOpen(this, "FEEDBACK_OPTIONS_LIKE_SELECTED");
        dispatcher.onOpen(this, "FEEDBACK_OPTIONS_DONE_LIKE_SELECTED");
        dispatcher.onOpen(this, "FEEDBACK_OPTIONS_REMIND_LATER_SELECTED");
        dispatcher.onOpen(this, "PLEASE_RATE_DIALOG_REJECTION");
        dispatcher.onOpen(this, "PLEASE_SEND_FEEDBACK_IN_EMAIL_REJECTION");
        dispatcher.onOpen(this, "PLEASE_RATE_DIALOG_AGREED");
        dispatcher.onOpen(this, "PLEASE_SEND_FEEDBACK_IN_EMAIL_AGREED");
        dispatcher.onOpen(this, "BACK_BUTTON_PRESSED ");
    }

    private void onFeedbackOptionLikeSelected() {
        AldenorLog.logDebug("rating - Like button pressed");

        // The conversation stays open here and ends only when the rate dialog publishes its agreed
        // or rejection event.
        new PleaseRateDialog().show();
        // Answer codes used in this class: RateAnswerEvent 1 like, 0 dislike, 3 agreed to rate, 2
        // declined to rate; FeedbackAnswerEvent 1 agreed to email, 0 declined email, -1 remind
        // later.
        CommandBucket.getInstance().accept(new RateAnswerEvent(1));
    }

    private void onAgreedToRate() {
        Context context = ContextManager.getInstance().getContext();
        new RateAppAction().execute(context, null);
        CommandBucket.getInstance().accept(new RateAnswerEvent(3));
        onConversationFinished();
    }

    private void onFeedbackOptionDontLikeSelected() {
        AldenorLog.logDebug("rating - Dont like button pressed");
        // Marks the app as rated although the user did not rate it, so
        // RatePromotionScheduler.isPromotionRequired returns false from then on and the rate
        // prompt is not offered again.
        LockScreenPreferences.setAppRatedByUser(true);
        new PleaseSendFeedbackInEmailDialog().show();
        CommandBucket.getInstance().accept(new RateAnswerEvent(0));
        CommandBucket.getInstance().accept(new AskForFeedbackEvent());
    }

    private void onAgreedToSendFeedback() {
        Context context = ContextManager.getInstance().getContext();
        new SendFeedbackAction(true).execute(context, null);
        CommandBucket.getInstance().accept(new FeedbackAnswerEvent(1));
        onConversationFinished();
    }

    /**
     * Ends the conversation at once, with no follow-up dialog.
     */
    private void onFeedbackOptionRemindLaterSelected() {
        AldenorLog.logDebug("rating - Remind later button pressed");
        CommandBucket.getInstance().accept(new FeedbackAnswerEvent(-1));
        onConversationFinished();
    }

    private void onConversationFinished() {
        inConversation = false;
        TrackingCallback dispatcher = DependencyManager.get(TrackingCallback.class);
        dispatcher.onEvent("FEEDBACK_CONVERSATION_FINISHED");
    }

    private void onRateCancel() {
        CommandBucket.getInstance().accept(new RateAnswerEvent(2));
        onConversationFinished();
    }

    private void onFeedbackCancel() {
        CommandBucket.getInstance().accept(new FeedbackAnswerEvent(0));
        onConversationFinished();
    }

    private void onBackButtonPressedEvent() {
        // Finishes only while a conversation is open, so a back press at other times publishes no
        // FINISHED event and does not make RatePromotionScheduler reschedule.
        if (inConversation) {
            onConversationFinished();
        }
    }

    /**
     * Synchronized with startConversation, so a dialog event cannot interleave with a conversation
     * starting; names that match no branch are ignored.
     */
    @Override
    public synchronized void onEvent(String eventName, Bundle args) {
        if (eventName.equals("FEEDBACK_OPTIONS_LIKE_SELECTED")) {
            onFeedbackOptionLikeSelected();
        }
        else if (eventName.equals("FEEDBACK_OPTIONS_DONE_LIKE_SELECTED")) {
            onFeedbackOptionDontLikeSelected();
        }
        else if (eventName.equals("FEEDBACK_OPTIONS_REMIND_LATER_SELECTED")) {
            onFeedbackOptionRemindLaterSelected();
        }
        else if (eventName.equals("PLEASE_RATE_DIALOG_REJECTION")) {
            onRateCancel();
        }
        else if (eventName.equals("PLEASE_SEND_FEEDBACK_IN_EMAIL_REJECTION")) {
            onFeedbackCancel();
        }
        else if (eventName.equals("PLEASE_RATE_DIALOG_AGREED")) {
            onAgreedToRate();
        }
        else if (eventName.equals("PLEASE_SEND_FEEDBACK_IN_EMAIL_AGREED")) {
            onAgreedToSendFeedback();
        }
        else if (eventName.equals("BACK_BUTTON_PRESSED ")) {
            onBackButtonPressedEvent();
        }
    }

    public synchronized void startConversation() {
        // The flag is set before the dialog appears, so a back press once the dialog is visible
        // can end the conversation.
        inConversation = true;
        new FeedbackOptionsDialog().show();
        CommandBucket.getInstance().accept(new AskForRateEvent());
        TrackingCallback dispatcher = DependencyManager.get(TrackingCallback.class);
        dispatcher.onEvent("FEEDBACK_CONVERSATION_STARTED");
    }

}
