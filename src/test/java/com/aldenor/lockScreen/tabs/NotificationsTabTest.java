package com.aldenor.lockScreen.tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Button;
import android.widget.ListView;

import com.aldenor.lockScreen.adapters.NotificationListAdapter;
import com.aldenor.lockScreen.ui.AldenorDialog;
import com.aldenor.lockScreen.views.LockScreenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTabTest {

	@Test
	public void missedCallsUnreadSmsAndAppNotificationsAreListedToldByTheTooltipDismissedBySwipeAndOpenedByATap() {
		long now = System.currentTimeMillis();
		PhoneRecords.missedCalls.add(new Object[] { "7", "5550100", "Ann", now });
		PhoneRecords.unreadSms.add(new Object[] { 9L, 3L, "5550111", now - 1000, "See you at eight" });
		Robolectric.setupContentProvider(PhoneRecords.class, "call_log");
		Robolectric.setupContentProvider(PhoneRecords.class, "sms");

		TabsSteps steps = new TabsSteps();
		LockScreenView lockScreen = steps.pageTo(1);
		steps.host.runUntil("the notifications", 15000, new Callable<Boolean>() {
			public Boolean call() {
				return list() != null && list().getAdapter().getCount() == 3;
			}
		});
		// the tooltip tells of the SMS and the settings' notification (the missed call counts as
		// seen on the lock screen's resume); a tap on it opens the notifications tab
		View tooltip = lockScreen.getCombinedAppNotificationLayout().getRoot();
		assertEquals(View.VISIBLE, tooltip.getVisibility());
		tooltip.performClick();
		steps.host.run(200);
		assertEquals(3, lockScreen.getTab(TabsSteps.pager().getCurrentItem()).getTabType().getType());
		PhoneRecords.unreadSms.add(new Object[] { 10L, 4L, "5550122", now - 2000, "Call me" });
		steps.host.sendBroadcast("android.provider.Telephony.SMS_RECEIVED");
		steps.host.runUntil("the new SMS", 10000, new Callable<Boolean>() {
			public Boolean call() {
				return list().getAdapter().getCount() == 4;
			}
		});
		// a call that rings and stops unanswered (MissedCallsListener)
		PhoneRecords.missedCalls.add(new Object[] { "8", "5550133", null, now - 3000 });
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE));
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550133");
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
		steps.host.runUntil("the new missed call", 10000, new Callable<Boolean>() {
			public Boolean call() {
				return list().getAdapter().getCount() == 5;
			}
		});
		// the settings' notification, first, opens in a dialog and then the browser
		ListView list = list();
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		AldenorDialog dialog = TabsSteps.find(lockScreen, AldenorDialog.class).get(0);
		TabsSteps.find(dialog, Button.class).get(0).performClick();
		steps.opened("m.portal.example");
		// long press the first row, then drag it right past the dismiss point
		list.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		list.layout(0, 0, 320, 800);
		float y = list.getChildAt(0).getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		steps.host.run(800);
		list.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_MOVE, 260, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 950, MotionEvent.ACTION_UP, 260, y, 0));
		steps.host.runUntil("the dismissed row gone", 5000, new Callable<Boolean>() {
			public Boolean call() {
				return list().getAdapter().getCount() == 4;
			}
		});
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		steps.opened("content://call_log");
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		steps.opened("content://mms-sms");
	}

	private static ListView list() {
		for (ListView list : TabsSteps.find(TabsSteps.pager(), ListView.class)) {
			if (list.getAdapter() instanceof NotificationListAdapter) {
				return list;
			}
		}
		return null;
	}
}
