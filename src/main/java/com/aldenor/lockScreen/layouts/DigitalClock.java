/*
 * A TextView that shows the current time and updates itself once a minute, in 12- or 24-hour form
 * as the system setting dictates. The ticker runnable sets the text and reposts itself on the main
 * thread just after each wall-clock minute boundary. Attaching to a window clears the stop flag,
 * registers a settings observer and posts a tick; detaching stops the ticks and unregisters the
 * observer. update() posts an immediate refresh.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.aldenor.AldenorLog;
import com.aldenor.utils.MainThreadExecutor;

import java.util.Calendar;

public class DigitalClock extends TextView {

    Calendar mCalendar;
    /**
     * For example, 13:05 appears as "1:05 PM" under the 12-hour pattern.
     */
    private static final String m12 = "h:mm aa";
    private static final String m24 = "k:mm";
    String mFormat;
    private FormatChangeObserver mFormatChangeObserver;
    /**
     * Uptime in milliseconds of the tick last scheduled; it keeps only one pending tick per
     * minute.
     */
    float nextScheduledUpdate = 0;

    Runnable mTicker;
    boolean mTickerStopped = false;

    public DigitalClock(Context context) {
        super(context);
        initClock(context);
    }

    private boolean get24HourMode() {
        return DateFormat.is24HourFormat(getContext());
    }

    private void initClock(Context context) {
        context.getResources();

        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }

        mFormatChangeObserver = new FormatChangeObserver(this);

        setFormat();
        mTicker = new Runnable() {
            public void run() {
                if (mTickerStopped) return;
                mCalendar.setTimeInMillis(System.currentTimeMillis());
                setText(DateFormat.format(mFormat, mCalendar));
                invalidate();
                long now = SystemClock.uptimeMillis();
                // Targets 10 ms past the next wall-clock minute: at 12:00:45.300, 45300 is
                // subtracted and 60010 added, which gives a delay of 14710 ms and a tick at
                // 12:01:00.010.
                long next = now - (System.currentTimeMillis() % 60000L) + 60000L + 10;
                AldenorLog.logVerbose("Digital clock updating clock delta is - " + (next - nextScheduledUpdate));
                // This approach, prevents - consecutive clock updates which should only occur once a minute.
                if (nextScheduledUpdate + 999 < next) {
                    // A tick is posted only when its target is more than 999 ms past the stored
                    // one, so an extra tick from update() at 12:00:50 computes the same
                    // 12:01:00.010 target and just refreshes the text.
                    MainThreadExecutor.getInstance().postDelayed(mTicker, next - now);
                    nextScheduledUpdate = next;
                }
            }
        };

    }

    final void setFormat() {
        if (get24HourMode()) {
            mFormat = m24;
        } else {
            mFormat = m12;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        mTickerStopped = false;
        super.onAttachedToWindow();
        // Watches all of Settings.System while attached, so any system setting change re-reads
        // the 12/24 hour choice. The shown text changes only at the next tick.
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mFormatChangeObserver);
        setFormat();
        MainThreadExecutor.getInstance().post(mTicker);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // With the flag set, the next tick returns before it reschedules, which ends the chain.
        mTickerStopped = true;
        getContext().getContentResolver().unregisterContentObserver(mFormatChangeObserver);
    }

    public void update() {
        MainThreadExecutor.getInstance().post(mTicker);
    }

    // Re-reads the 12/24 hour setting whenever system settings change
    static class FormatChangeObserver extends ContentObserver {

        final DigitalClock clock;

        public FormatChangeObserver(DigitalClock clock) {
            // new Handler() binds to the looper of the thread that builds the clock, which must
            // have one; onChange is delivered on that thread.
            super(new Handler());
            this.clock = clock;
        }

        @Override
        public void onChange(boolean selfChange) {
            clock.setFormat();
        }

    }

}
