/*
 * Forwards ViewPager callbacks to the lock screen's page indicator and keeps related state in
 * step. Every scroll callback updates the view's selected tab and sends a PAGE_SCROLLED tracking
 * event holding the page index. Every selection removes the stored page state for that position
 * and saves the position in LockScreenPreferences.
 */
package com.aldenor.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.views.LockScreenView;

import java.util.Map;

public class LockScreenPageChangeListener implements ViewPager.OnPageChangeListener {
	private Context context;
	private LockScreenView lockScreenView;

	public LockScreenPageChangeListener(Context context, LockScreenView lockScreenView) {
		this.context = context;
		this.lockScreenView = lockScreenView;
	}

	/**
	 * The position is autoboxed to an Integer, so containsKey and remove look up the same key; a
	 * null map or a missing key changes nothing.
	 */
	private void removePageState(int position) {
		NotificationStore store = DependencyManager.get(NotificationStore.class);
		Map pageState = store.getProperties();
		if (pageState != null) {
			if (pageState.containsKey(position))
				pageState.remove(Integer.valueOf(position));
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		lockScreenView.getIndicator().onPageScrollStateChanged(state);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		lockScreenView.getIndicator().onPageScrolled(position, positionOffset, positionOffsetPixels);
		// Runs on every scroll frame, not just once per page change.
		lockScreenView.setSelectedTabIDs(position);
		Bundle bundle = new Bundle();
		bundle.putInt("Page", position);
		DependencyManager.get(TrackingCallback.class).onEventWithData("PAGE_SCROLLED", bundle);
	}

	@Override
	public void onPageSelected(int position) {
		removePageState(position);
		lockScreenView.getIndicator().onPageSelected(position);
		LockScreenPreferences.setSelectedTabPosition(context.getApplicationContext(), position);
	}
}
