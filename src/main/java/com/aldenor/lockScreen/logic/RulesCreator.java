/*
 * Builds the lock screen's event rules when createRules is called, pairing EventsSequence
 * instances with Observers and adding a theme property listener. A widget click followed by a user
 * leave hint within the limit hides the lock screen. Lock icon press and unpress gray and ungray
 * the layout. A change to the sliding tab's unlockAudioFile property updates the unlock panel's
 * sound. The fields hold the sequences and listeners created in createRules.
 */
package com.aldenor.lockScreen.logic;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.Actions.HideLockScreenAction;
import com.aldenor.lockScreen.configuration.ITheme;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.views.LockScreenView;
import com.aldenor.utils.ContextManager;
import com.aldenor.utils.PropertyChangedListener;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

public class RulesCreator {

    private Observer widgetClickRecognitionObserver;
    private EventsSequence widgetClickRecognitionRule;

    private PropertyChangedListener unlockAudioFileObserver;
    private EventsSequence lockIconPressedRule;
    private EventsSequence lockIconUnpressRule;

    private Observer grayLayoutWhenLockPress;
    private Observer unGrayLayoutWhenLockUnpress;

    public void createRules() {

        /* On widget click followed by a user leave hint - hide the lock screen. */
        widgetClickRecognitionObserver = new Observer() {

            @Override
            public void update(Observable observable, Object data) {
                (new HideLockScreenAction()).execute(ContextManager.getInstance().getContext(), null);
            }
        };

        // 1000 is passed as the reset delay. WIDGET_CLICK starts the delay, and USER_LEAVE_HINT
        // must arrive before it runs for the observer to fire.
        widgetClickRecognitionRule = new EventsSequence()
                .add("WIDGET_CLICK")
                .add("USER_LEAVE_HINT").limit(1000);

        widgetClickRecognitionRule.addObserver(widgetClickRecognitionObserver);

        /* Change the unlock sound when the corresponding property is changed. */
        ITheme theme = DependencyManager.get(ILayoutConfiguration.class).Theme();

        unlockAudioFileObserver = new PropertyChangedListener() {

            @Override
            public void propertyChanged(String propertyName, Object oldValue, Object newValue) {
                // Changes that arrive before a LockScreenView is registered are dropped.
                if (DependencyManager.get(LockScreenView.class) == null) {
                    return;
                }

                // newValue is cast to File, so this property must carry a File value.
                DependencyManager.get(LockScreenView.class).getUnlockPanel().updateUnlockSound((File) newValue);
            }
        };

        theme.SlidingTab().registerObserver(unlockAudioFileObserver, "unlockAudioFile");

        /* On lock icon pressing - gray out the background screen. */
        grayLayoutWhenLockPress = new Observer() {

            @Override
            public void update(Observable observable, Object data) {
                DependencyManager.get(LockScreenView.class).grayLayout();
            }
        };

        // This is a one-code sequence with no limit, so every LOCK_ICON_PRESS completes it and
        // grays the layout.
        lockIconPressedRule = new EventsSequence().add("LOCK_ICON_PRESS");
        lockIconPressedRule.addObserver(grayLayoutWhenLockPress);

        /* On lock icon un-pressing - return the background screen. */
        unGrayLayoutWhenLockUnpress = new Observer() {

            @Override
            public void update(Observable observable, Object data) {
                DependencyManager.get(LockScreenView.class).ungrayLayout();
            }
        };

        // Likewise, every LOCK_ICON_UNPRESS completes this sequence and restores the layout.
        lockIconUnpressRule = new EventsSequence().add("LOCK_ICON_UNPRESS");
        lockIconUnpressRule.addObserver(unGrayLayoutWhenLockUnpress);
    }
}
