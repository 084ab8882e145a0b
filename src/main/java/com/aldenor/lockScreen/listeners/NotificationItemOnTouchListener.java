/*
 * Implements press-and-hold then swipe-right dismissal for notification rows in a list. A down
 * event stores the touch point and list; after the 500 ms hold, the row under that point is
 * highlighted, the wallpaper grayed, fragment swiping disabled and a short vibration given. Moves
 * then shift and fade the row's inner layout; on release, a row past 55% of its width raises a
 * dismiss event, the row is restored, and swiping is re-enabled unless the notifications tab is
 * pinned. Cancellation restores the row and wallpaper but leaves swiping disabled.
 */
package com.aldenor.lockScreen.listeners;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.aldenor.R;
import com.aldenor.compat.ViewCompat;
import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.Actions.DisableFragmentSwipingAction;
import com.aldenor.lockScreen.Actions.EnableFragmentSwipingAction;
import com.aldenor.lockScreen.Actions.UnGrayWallpapaerAction;
import com.aldenor.lockScreen.Actions.grayWallpaperAction;
import com.aldenor.lockScreen.configuration.interfaces.ILayoutConfiguration;
import com.aldenor.lockScreen.events.listeners.ITimerIntervalElapsedListener;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.models.NotificationsTab;
import com.aldenor.lockScreen.views.NotificationItemView;
import com.aldenor.utils.ContextManager;
import com.aldenor.utils.VibrationHelper;

import java.util.List;

public class NotificationItemOnTouchListener extends DelayedTouchSequenceListener implements ITimerIntervalElapsedListener {

	/**
	 * For a 1000 px row the inner layout's left edge must pass 550 px to dismiss.
	 */
	public static final double DISMISS_POINT_X_FRACTION = 0.55;
	public static final int DELAY_THRESHOLD = 500;
	
	private ListView touchedView;
	private NotificationItemView notificationView;
	private float lastTouchX;
	private float lastTouchY;

	public NotificationItemOnTouchListener() {
		super(DELAY_THRESHOLD);
	}

	/**
	 * Returns the first child whose vertical span contains y, edges inclusive, or null when y is
	 * in a gap or below the last child.
	 */
	private View findListViewChildInPosition(ListView listView, float touchedYAxis) {
		View childInTouchedYAxis = null;

		for (int i = 0; i < listView.getChildCount(); i++) {
			View child = listView.getChildAt(i);
			float childTop = ViewCompat.getViewY(child);
			float childBottom = childTop + child.getHeight();

			if (childTop <= touchedYAxis && childBottom >= touchedYAxis) {
				childInTouchedYAxis = child;
				break;
			}
		}

		return childInTouchedYAxis;
	}

	private boolean isNotificationPassedDismissPoint() {
		
		View notificationInnerLayout = notificationView.findViewById(R.id.notification);
		float leftXPoint = ViewCompat.getViewX(notificationInnerLayout);
		return leftXPoint > notificationView.getWidth() * DISMISS_POINT_X_FRACTION;
	}
	
	/**
	 * Throws when no notifications tab is visible; during release the base touch handler catches
	 * it and runs the cancel path.
	 */
	private boolean isNotificationTabPinned(){
		for (ITab tab : (List<ITab>) DependencyManager.get(ILayoutConfiguration.class).Tabs().getVisibleTabs())
			if (tab instanceof NotificationsTab)
				return tab.getIsPinned();

		throw new RuntimeException("Notifications tab not found");
	}

	private void raiseDismissNotificationEvent() {

		Bundle args = new Bundle();
		args.putParcelable("item", notificationView.getDataContext());
		DependencyManager.get(TrackingCallback.class).onEventWithData("NOTIFICATION_SWIPED_RIGHT", args);
	}

	private void restoreViewPreTouch() {

		View notificationInnerLayout = notificationView.findViewById(R.id.notification);
		notificationInnerLayout.setBackgroundColor(Color.TRANSPARENT);
		
		ViewCompat.setViewX(notificationInnerLayout, 0);
		ViewCompat.setViewAlpha(notificationInnerLayout, 1);
		
		new UnGrayWallpapaerAction().execute(ContextManager.getInstance().getContext(), null);
	}

	/**
	 * Example: row 1000 px gives a dismiss point of 550; at x 275 alpha becomes 1 - 275/550 = 0.5.
	 * At or left of 0, or past 550, alpha keeps its last value.
	 */
	private void updateNotificationOpacityByItsDistanceFromDismissPoint() {
		View notificationInnerLayout = notificationView.findViewById(R.id.notification);
		float x = ViewCompat.getViewX(notificationInnerLayout);
		double dismissPointX = notificationView.getWidth() * DISMISS_POINT_X_FRACTION;
		if (x <= 0 || x > dismissPointX)
			return;			
		
		ViewCompat.setViewAlpha(notificationInnerLayout,(float) (1 - Math.abs(x / dismissPointX)));
	}

	@Override
	protected boolean canTouchedViewStartSequence(View view) {		
		// The argument is ignored; the list and y come from onTouch, which stores them on the down
		// event before the base class calls this.
		return findListViewChildInPosition(touchedView, lastTouchY) != null;
	}

	@Override
	protected void onDelaySequenceCancelled() {
		
		restoreViewPreTouch();
	}

	@Override
	protected void onDelaySequenceStarted() {
		Context context = ContextManager.getInstance().getContext();
		VibrationHelper.vibrateMilliSeconds(30);
		new DisableFragmentSwipingAction().execute(context, null);
		// The row is looked up again when the hold ends; every list child must be a
		// NotificationItemView for the cast.
		notificationView = (NotificationItemView) findListViewChildInPosition(touchedView, lastTouchY);
		
		new grayWallpaperAction().execute(context, null);
		
		View notificationInnerLayout = notificationView.findViewById(R.id.notification);
		notificationInnerLayout.setBackgroundColor(Color.parseColor("#4da0d9"));
	}

	@Override
	protected void onDelaySequenceStopped() {				
		
		Context context = ContextManager.getInstance().getContext();
		
		// Checked before restoreViewPreTouch resets x to 0; in the other order a release could
		// never dismiss.
		if (isNotificationPassedDismissPoint()) {
			raiseDismissNotificationEvent();				
		}	
		restoreViewPreTouch();
		
		// Doesn't re-enable swiping if disabled by Pinning the tab.
		boolean isNotificationTabPinned = isNotificationTabPinned();
		if (isNotificationTabPinned == false) {
			new EnableFragmentSwipingAction().execute(context, null);
		}
	}

	@Override
	protected boolean onDelayedTouch(View view, MotionEvent event) {
			
		if(event.getAction() == MotionEvent.ACTION_MOVE) 			
		{
		    // lastTouchX is the down x until the first move of the sequence, so moves made during
		    // the hold count: down at 100, first move at 112 shifts the row 12 px.
		    float xAxisDelta = event.getX() - lastTouchX;
		    View notificationInnerLayout = notificationView.findViewById(R.id.notification);
		    ViewCompat.setViewX(notificationInnerLayout, xAxisDelta + ViewCompat.getViewX(notificationInnerLayout));
			updateNotificationOpacityByItsDistanceFromDismissPoint();
   		    lastTouchX = event.getX();
		}

		// consume the touch info. will not allow the fragment to get any of it
		return true;
	}	

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Must run before super.onTouch, whose down handling calls canTouchedViewStartSequence,
		// which reads these fields; the view must be a ListView.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			lastTouchX = event.getX();
			lastTouchY = event.getY();
			touchedView = (ListView) v;
		}	

		return super.onTouch(v, event);
	}	
}
