package com.aldenor.lockScreen.ui;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainViewPagerTest {

	private static MainViewPager createPagerOfThreePages() {
		MainViewPager pager = new MainViewPager(RuntimeEnvironment.getApplication());
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return 3;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View page = new View(container.getContext());
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 480, 800);
		return pager;
	}

	/** Drags a finger from the right edge to the left edge, as a swipe to the next page. */
	private static void swipeToNextPage(MainViewPager pager) {
		long time = 1000;
		pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 440, 400, 0));
		float x = 440;
		while (x > 40) {
			x -= 20;
			time += 10;
			pager.dispatchTouchEvent(MotionEvent.obtain(1000, time, MotionEvent.ACTION_MOVE, x, 400, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(1000, time + 10, MotionEvent.ACTION_UP, x, 400, 0));
	}

	@Test
	public void swipePagesOnlyWhileSwitchedOn() {
		MainViewPager pager = createPagerOfThreePages();

		pager.setEnabled(false);
		swipeToNextPage(pager);
		assertEquals(0, pager.getCurrentItem());

		pager.setEnabled(true);
		swipeToNextPage(pager);
		assertEquals(1, pager.getCurrentItem());
	}
}
