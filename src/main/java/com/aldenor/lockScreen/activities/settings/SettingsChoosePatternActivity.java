/*
 * Draws the first step of unlock-pattern setup. It shows a PatternLayout view on a black
 * background, rejects patterns shorter than four cells, and passes the hash of an accepted pattern
 * to SettingsConfirmPatternActivity before finishing itself. onPatternStart resets the prompt and
 * display mode each time drawing begins, which clears the Wrong state left by a short attempt.
 */
package com.aldenor.lockScreen.activities.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldenor.lockScreen.layouts.PatternLayout;
import com.aldenor.lockScreen.views.PatternView;
import com.aldenor.utils.PatternUtils;

import java.util.List;

/**
 * {@link SettingsChoosePatternActivity} lets the user draw a new unlock pattern
 * and passes it on to {@link SettingsConfirmPatternActivity} for confirmation.
 */
public class SettingsChoosePatternActivity extends Activity implements PatternView.OnPatternListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PatternLayout patternLayout = new PatternLayout(this);
        View container = patternLayout.createView();
        container.setBackgroundColor(Color.BLACK);

        setContentView(container);

        // PatternLayout's title and pattern views are found by the fixed ids 1000 and 1001. Each
        // callback looks them up again instead of caching them.
        TextView titleTextView = (TextView) findViewById(1000);
        PatternView patternView = (PatternView) findViewById(1001);

        titleTextView.setText("Draw an unlock pattern");
        patternView.setOnPatternListener(this);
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

        // A three-cell pattern shows Wrong mode and the prompt, and the screen stays open for
        // another try.
        if (pattern.size() < 4) {
            patternView.setDisplayMode(PatternView.DisplayMode.Wrong);
            titleTextView.setText("Connect 4 dots");
        } else {
            Intent intent = new Intent(this, SettingsConfirmPatternActivity.class);
            // Only the hash is passed on, under patternToConfirm. The confirm screen hashes the
            // redrawn pattern and compares the two strings.
            intent.putExtra("patternToConfirm", PatternUtils.hashPattern(pattern));
            startActivity(intent);
            // Finishing removes this screen from the back stack, so leaving the confirm screen
            // does not return here.
            finish();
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
