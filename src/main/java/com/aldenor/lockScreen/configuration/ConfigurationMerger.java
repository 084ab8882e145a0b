/*
 * Merges a newer layout configuration (right) into the current one (left), changing left in place.
 * The user settings taken from right decide, item by item, whether left's launcher apps and main
 * logo icon are replaced. Tabs and the search bar are always taken from right. The left and right
 * sliding tab icons are always replaced, but when the user has a custom unlock sound, the sound of
 * the local unlock icon is carried over to whichever new icon unlocks.
 */
package com.aldenor.lockScreen.configuration;

import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.layouts.SlidingTabIcon;
import com.aldenor.interfaces.LayoutMerger;
import com.aldenor.notifications.ShortcutAction;

import java.io.File;

public class ConfigurationMerger implements LayoutMerger {
	@Override
	public void merge(final ILayoutConfiguration left,
			final ILayoutConfiguration right) {
		IUserSettings userSettings = right.getUserSettings();
		
		//apps
		if (userSettings.getCustomQuickLaunchState() == UserSettingsState.NONE) {
			left.getQuickAccessApps().setLauncherApps(right.getQuickAccessApps().getLauncherApps());
		}
		
		//tabs
		left.Tabs().mergeTabs(right.Tabs().getAllTabs());
		
		//search bar
		left.setSearchBar(right.getSearchBar());
		
		//logo image
		if (userSettings.getCustomLogoImageState() == UserSettingsState.NONE) {
			left.Theme().SlidingTab().setMainSlidingTabIcon(right.Theme().SlidingTab().getMainSlidingTabIcon());
		}
		
		//unlock sound (relevant to the unlock element - i.e left\right element)
		if (userSettings.getCustomUnlockSoundState() == UserSettingsState.NONE) {
			left.Theme().SlidingTab().setLeftSlidingTabIcon(right.Theme().SlidingTab().getLeftSlidingTabIcon());
			left.Theme().SlidingTab().setRightSlidingTabIcon(right.Theme().SlidingTab().getRightSlidingTabIcon());
		} else {
			//keep local
			SlidingTabIcon leftSlidingTabIcon = left.Theme().SlidingTab().getLeftSlidingTabIcon();
			SlidingTabIcon rightSlidingTabIcon = left.Theme().SlidingTab().getRightSlidingTabIcon();
			
			// The left icon is checked first. If neither local icon has the UNLOCK behaviour, both
			// values stay null and null is later written to the new unlock icon.
			File audioFile = null;
			String sound = null;
			if (leftSlidingTabIcon.getBehaviour() == ShortcutAction.UNLOCK) {
				audioFile = leftSlidingTabIcon.getAudioFile();
				sound = leftSlidingTabIcon.getSound();
			} else if (rightSlidingTabIcon.getBehaviour() == ShortcutAction.UNLOCK) {
				audioFile = rightSlidingTabIcon.getAudioFile();
				sound = rightSlidingTabIcon.getSound();
			}
			
			left.Theme().SlidingTab().setLeftSlidingTabIcon(right.Theme().SlidingTab().getLeftSlidingTabIcon());
			left.Theme().SlidingTab().setRightSlidingTabIcon(right.Theme().SlidingTab().getRightSlidingTabIcon());
			
			// The icons are read again after replacement, because the sound must be set on the new
			// objects taken from right, not on the old local ones.
			leftSlidingTabIcon = left.Theme().SlidingTab().getLeftSlidingTabIcon();
			rightSlidingTabIcon = left.Theme().SlidingTab().getRightSlidingTabIcon();
			
			//update audio-file
			if (leftSlidingTabIcon.getBehaviour() == ShortcutAction.UNLOCK) {
				leftSlidingTabIcon.setAudioFile(audioFile);
				leftSlidingTabIcon.setSound(sound);
			} else if (rightSlidingTabIcon.getBehaviour() == ShortcutAction.UNLOCK) {
				rightSlidingTabIcon.setAudioFile(audioFile);
				rightSlidingTabIcon.setSound(sound);
			}
		}
		
		// App notifications are copied only when left has none, so existing local notifications
		// are kept.
		if (left.getAppNotifications() == null) {
			left.setAppNotifications(right.getAppNotifications());
		}
	}
}
