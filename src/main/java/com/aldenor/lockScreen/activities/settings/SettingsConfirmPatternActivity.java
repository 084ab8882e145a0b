/*
 * Second step of unlock-pattern setup. It takes the hash passed by SettingsChoosePatternActivity,
 * asks the user to redraw the pattern, and compares the new pattern's hash with it. On a match it
 * stores the hash, switches the lock method to Pattern and shows an alert. On a mismatch it shows
 * Wrong mode and a dialog whose click starts the choose screen again and closes this one. It
 * extends the choose screen but overrides every listener callback.
 */
package com.aldenor.lockScreen.activities.settings;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldenor.lockScreen.layouts.PatternLayout;
import com.aldenor.lockScreen.listeners.AggregationOnDialogClickListener;
import com.aldenor.lockScreen.listeners.CloseActivityOnClickListener;
import com.aldenor.lockScreen.listeners.StartActivityOnClickListener;
import com.aldenor.lockScreen.views.PatternView;
import com.aldenor.notifications.LockStyle;
import com.aldenor.utils.DialogUtil;
import com.aldenor.utils.LockScreenPreferences;
import com.aldenor.utils.PatternUtils;

import java.util.List;

/**
 * {@link SettingsConfirmPatternActivity} represents the screen where a
 * user confirms his pattern.
 * <p/>
 * The user's pattern is retrieved from {@link SettingsChoosePatternActivity}.
 */
@SuppressWarnings("unchecked")
public class SettingsConfirmPatternActivity extends SettingsChoosePatternActivity implements PatternView.OnPatternListener {

    /**
     * Hash of the first drawing, read from the launching intent in onCreate.
     */
    private String patternToConfirm;

    private void onPatternConfirmationFailure(PatternView patternView) {
        patternView.setDisplayMode(PatternView.DisplayMode.Wrong);

        // The aggregated listener starts a fresh choose screen and closes this one, so the user
        // draws a new pattern from scratch.
        StartActivityOnClickListener restartActivityListener = new StartActivityOnClickListener(SettingsChoosePatternActivity.class);
        CloseActivityOnClickListener finishParentsActivityListener = new CloseActivityOnClickListener(SettingsConfirmPatternActivity.this);
        AggregationOnDialogClickListener listener = new AggregationOnDialogClickListener(
                restartActivityListener,
                finishParentsActivityListener
        );
        DialogUtil.showDialogWithListener(this, "Patterns don't match!", "Confirmation failed", listener);
    }

    private void onPatternConfirmationSuccess() {
        // Stores the hash rather than raw cells, then sets the lock method. The screen stays open
        // under the alert.
        LockScreenPreferences.setLockPattern(patternToConfirm);
        LockScreenPreferences.setLockMethod(LockStyle.Pattern);

        DialogUtil.showAlert(this, "Pattern saved!", "Confirmation succeeded");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent onCreate already sets a PatternLayout view. The one built below replaces it
        // through setContentView and gets this screen's listener and title.
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // The key matches the one set by SettingsChoosePatternActivity.
        this.patternToConfirm = (String) extras.get("patternToConfirm");

        PatternLayout patternLayout = new PatternLayout(this);
        View container = patternLayout.createView();
        container.setBackgroundColor(Color.BLACK);

        setContentView(container);

        TextView titleTextView = (TextView) findViewById(1000);

        PatternView patternView = (PatternView) findViewById(1001);
        patternView.setOnPatternListener(this);

        titleTextView.setText("redraw pattern to confirm");
    }

    @Override
    public void onPatternCellAdded(List pattern) {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternDetected(List pattern) {
        TextView titleTextView = (TextView) findViewById(1000);
        PatternView patternView = (PatternView) findViewById(1001);

        // Uses the same four-cell minimum as the first step, so a short attempt is not counted as
        // a mismatch.
        if (pattern.size() < 4) {
            patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
            titleTextView.setText("Connect 4 dots");
        } else {
            // Hash strings are compared, because the raw cells of the first drawing are never
            // carried over.
            if (PatternUtils.hashPattern(pattern).equals(this.patternToConfirm)) {
                onPatternConfirmationSuccess();
            } else {
                onPatternConfirmationFailure(patternView);
            }
        }
    }

    @Override
    public void onPatternStart() {
        TextView titleTextView = (TextView) findViewById(1000);
        PatternView patternView = (PatternView) findViewById(1001);

        titleTextView.setText("release finger when done");
        patternView.setDisplayMode(PatternView.DisplayMode.Correct);
    }
}
