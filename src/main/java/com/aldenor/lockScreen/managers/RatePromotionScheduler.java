/*
 * Runs a one-shot timer that asks the user to rate the app once a stored or configured time has
 * passed. Each LOCK_SCREEN_VIEW_INITIALIZED or FEEDBACK_CONVERSATION_FINISHED event computes the
 * due time, stores it in LockScreenPreferences and replaces the current timer. When the latest
 * timer elapses, the promotion is posted to the main thread, but only if the configuration still
 * asks for it and the app is not marked as rated.
 */
package com.aldenor.lockScreen.managers;

import android.os.Bundle;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.configuration.FirstRunDataManager;
import com.aldenor.lockScreen.configuration.Rate;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.events.listeners.ITimerIntervalElapsedListener;
import com.aldenor.lockScreen.tasks.StartRatePromotionTask;
import com.aldenor.utils.AggregatorListener;
import com.aldenor.utils.IntervalTimer;
import com.aldenor.utils.LockScreenPreferences;
import com.aldenor.utils.MainThreadExecutor;

import java.util.Date;

/**
 * This class is responsible to ask the user to rate the app.
 */
public class RatePromotionScheduler implements ITimerIntervalElapsedListener, AggregatorListener {

    /**
     * 24 × 60 × 60 × 1000.
     */
    private static final int DAY_IN_MILLISECONDS = 86400000;

    private volatile IntervalTimer timer;

    public RatePromotionScheduler() {
        TrackingCallback dispatcher = DependencyManager.get(TrackingCallback.class);
        dispatcher.onOpen(this, "LOCK_SCREEN_VIEW_INITIALIZED");
        dispatcher.onOpen(this, "FEEDBACK_CONVERSATION_FINISHED");
    }

    private long getMillisecondsUntilNextRatePromotion() {

        long nextTimeToAsk = getNextPromotionTimestamp();

        long millisecondsTillNextAsk = nextTimeToAsk - (new Date().getTime());

        // An overdue time fires after a 10-second delay rather than at once; for example, a due
        // time 5,000 ms in the past gives -5,000, so the timer waits 10,000 ms.
        if (millisecondsTillNextAsk <= 0) {
            return 10000; // 10 seconds
        }

        return millisecondsTillNextAsk;
    }

    private long getNextPromotionTimestamp() {

        long nextTimeToAsk = LockScreenPreferences.getRatePromotionTimestamp();

        // A negative stored value means no time has been stored yet, so the due time becomes the
        // first-run timestamp plus the configured usage days; with 3 days that is first run +
        // 259,200,000 ms.
        if (nextTimeToAsk < 0) {
            ILayoutConfiguration layoutConfig = DependencyManager.get(ILayoutConfiguration.class);
            Rate rateConfig = layoutConfig.Rate();
            // The long cast makes the multiplication 64-bit, so 30 days (2,592,000,000 ms) does
            // not wrap past the int limit of 2,147,483,647.
            nextTimeToAsk = FirstRunDataManager.getFirstRunTimestamp() + rateConfig.getRateUsageInDays() * (long) DAY_IN_MILLISECONDS;
        }
        return nextTimeToAsk;
    }

    private boolean isPromotionRequired() {

        ILayoutConfiguration layoutConfig = DependencyManager.get(ILayoutConfiguration.class);
        Rate rateConfig = layoutConfig.Rate();

        return rateConfig.getShouldAskToRate() > 0 && !LockScreenPreferences.isAppRatedByUser();
    }

    private void scheduleRatePromotionTask() {
        // Storing first means later calls read this value back instead of recomputing it from
        // configuration. Within this class the stored value is only rewritten with what was just
        // read, so once that time has passed every reschedule waits the 10-second minimum.
        LockScreenPreferences.setRatePromotionTimestamp(getNextPromotionTimestamp());
        final IntervalTimer newTimer = new IntervalTimer(getMillisecondsUntilNextRatePromotion(), false);
        timer = newTimer;
        // Superseded timers are not stopped and still elapse; the identity check against the
        // volatile field turns their callback into a no-op.
        newTimer.elapsedEvent.addEventListener(new ITimerIntervalElapsedListener() {
            @Override
            public void onTimerIntervalElapsedEvent() {
                // Only the most recently scheduled timer may trigger the prompt.
                if (newTimer == timer) {
                    RatePromotionScheduler.this.onTimerIntervalElapsedEvent();
                }
            }
        });
        newTimer.start();
    }

    @Override
    public synchronized void onEvent(String eventName, Bundle args) {
        if (eventName.equals("LOCK_SCREEN_VIEW_INITIALIZED")) {
            scheduleRatePromotionTask();
        }
        else if (eventName.equals("FEEDBACK_CONVERSATION_FINISHED")) {
            scheduleRatePromotionTask();
        }
    }

    @Override
    public void onTimerIntervalElapsedEvent() {
        // Checked when the timer fires rather than when it is scheduled, so a dislike answer that
        // set the rated flag in the meantime suppresses the prompt.
        if (isPromotionRequired()) {
            MainThreadExecutor.getInstance().post(new StartRatePromotionTask());
        }
    }

}
