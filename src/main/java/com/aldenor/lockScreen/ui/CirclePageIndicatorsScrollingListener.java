/*
 * Turns touches on the page-indicator strip into page changes on the MainViewPager. A down touch
 * finds the dot under the finger in the index-to-IndicatorBox map and shows its title in a
 * tooltip. A move past the touch slop starts a fake drag on the pager, clamps x to the dot row and
 * updates the tooltip. Up or cancel selects the dot that was found, or, when none was, steps one
 * page by which side of the middle band the touch ended on, then hides the tooltip. Pointer id,
 * last x, the found index and the drag flags are kept between events, so events must arrive in
 * gesture order.
 */
package com.aldenor.lockScreen.ui;

import android.graphics.Bitmap;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.configuration.LockScreenApp;
import com.aldenor.lockScreen.views.LockScreenView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

public class CirclePageIndicatorsScrollingListener implements View.OnTouchListener {
	private static final int INVALID_POINTER = -1;
	private Bitmap _pageIndicatorIcon;
	private Bitmap _pageIndicatorIconSelected;
	/**
	 * Keys are Integer dot indexes and values are IndicatorBox; the lookups get(0) and get(size -
	 * 1) need the keys to run without gaps from 0.
	 */
	private HashMap _pageIndicatorsRectMap;
	/**
	 * Index of the dot found in the current gesture, or INVALID_POINTER (-1) when none.
	 */
	private int pageIndicatorDragablePosition;
	private int touchSlop;
	private int activePointerId = INVALID_POINTER;
	private boolean isCircleDragged = false;
	private boolean isDragging;
	private float lastMotionX = -1;

	public CirclePageIndicatorsScrollingListener(Bitmap pageIndicatorIcon,
			Bitmap pageIndicatorIconSelected,
			HashMap pageIndicatorsRectMap,
			int touchSlop) {
		this._pageIndicatorIcon = pageIndicatorIcon;
		this._pageIndicatorIconSelected = pageIndicatorIconSelected;
		this._pageIndicatorsRectMap = pageIndicatorsRectMap;
		this.touchSlop = touchSlop;
	}

	private void displayPageTitleInTooltip() {
		String title = DependencyManager.get(LockScreenView.class).getTabsAdapter().getTitle(pageIndicatorDragablePosition);
		IndicatorBox indicator = (IndicatorBox) this._pageIndicatorsRectMap.get(pageIndicatorDragablePosition);
		float fCenterX = indicator.getCenterX();
		ITooltipDisplayer tooltipDisplayer = DependencyManager.get(ITooltipDisplayer.class);
		tooltipDisplayer.displayTooltip(fCenterX, title);
	}

	private int getCurrentPage() {
		return DependencyManager
				.get(MainViewPager.class).getCurrentItem();
	}

	/**
	 * Each box's hit band is widened by half the regular icon width on both sides. On the first
	 * entry that misses, x beyond the widened outer edge of the first or last box returns -1. x
	 * between the first box's widened edge and its true left edge snaps to 0, and the same holds
	 * for the last index on the right. Otherwise the walk goes on. Example: a first box at left
	 * 100 with icon width 20 gives a band from 90, so x = 95 returns 0.
	 */
	private int getPageIndicatorByX(float x) {
		Iterator<Entry<Integer, IndicatorBox>> pageIndicatorsRectMapIterator = this
				._pageIndicatorsRectMap.entrySet().iterator();
		Entry<Integer, IndicatorBox> pageIndicatorPair = null;
		while (pageIndicatorsRectMapIterator.hasNext()) {
			pageIndicatorPair = pageIndicatorsRectMapIterator.next();
			int offset = this._pageIndicatorIcon.getWidth() / 2;
			if (x > pageIndicatorPair.getValue().left - offset
					&& x < pageIndicatorPair.getValue().right + offset) {
				int index = pageIndicatorPair.getKey().intValue();
				return index;
			}
			if (x < pageIndicatorPair.getValue().left - offset
					|| x > pageIndicatorPair.getValue().right + offset) {
				if ((x < ((IndicatorBox) _pageIndicatorsRectMap.get(0)).left - offset)
						|| (x > ((IndicatorBox) _pageIndicatorsRectMap.get(_pageIndicatorsRectMap.size() - 1)).right + offset))
					return INVALID_POINTER;
				if (x < ((IndicatorBox) _pageIndicatorsRectMap.get(0)).left)
					return 0;
				if (x > ((IndicatorBox) _pageIndicatorsRectMap.get(_pageIndicatorsRectMap.size() - 1)).right)
					return (_pageIndicatorsRectMap.size() - 1);
			}
		}
		return INVALID_POINTER;
	}

	private void onPointerDownMotion(MotionEvent ev) {
		// Makes the pointer that just went down the active one, so later moves are measured from
		// its x.
		int index = MotionEventCompat.getActionIndex(ev);
		float x = MotionEventCompat.getX(ev, index);
		setLastMotionX(x);
		setActivePointerId(MotionEventCompat.getPointerId(ev, index));
	}

	private void onPointerUpMotion(MotionEvent ev) {
		int pointerIndex = MotionEventCompat.getActionIndex(ev);
		int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
		// When the active pointer lifts, control passes to the other of the first two pointers.
		// Last x is then reset to that pointer's position so the next deltaX does not jump.
		if (pointerId == getActivePointerId())
			setActivePointerId(MotionEventCompat.getPointerId(ev,
					pointerIndex == 0 ? 1 : 0));
		setLastMotionX(MotionEventCompat.getX(ev,
				MotionEventCompat.findPointerIndex(ev, getActivePointerId())));
	}

	private void onTouchDownMotion(MotionEvent ev) {
		setActivePointerId(MotionEventCompat.getPointerId(ev, 0));
		setLastMotionX(ev.getX());
		pageIndicatorDragablePosition = getPageIndicatorByX(getLastMotionX());
		if (pageIndicatorDragablePosition > INVALID_POINTER)
			displayPageTitleInTooltip();
		setCircleDragged(false);
	}

	private void onTouchMoveMotion(MotionEvent ev) {
		int activePointerIndex = MotionEventCompat.findPointerIndex(ev,
				getActivePointerId());
		float x = MotionEventCompat.getX(ev, activePointerIndex);
		float deltaX = x - getLastMotionX();
		MainViewPager viewPager = DependencyManager.get(MainViewPager.class);
		// lastMotionX is not updated before dragging starts, so small moves add up until their
		// total distance from the down point passes touchSlop.
		if (!isDragging() && Math.abs(deltaX) > touchSlop)
			setDragging(true);
		if (isDragging()) {
			if (!viewPager.isFakeDragging())
				viewPager.beginFakeDrag();
			setLastMotionX(getXInScopeOfDraggablePageIndicators(x));
			// Drags by zero pixels, so the pager content stays put while the finger slides along
			// the dots.
			viewPager.fakeDragBy(0.0F);
			pageIndicatorDragablePosition = getPageIndicatorByX(getLastMotionX());
			if (pageIndicatorDragablePosition > INVALID_POINTER)
				displayPageTitleInTooltip();
			// Set only once the movement has passed the slop.
			setCircleDragged(true);
		}
	}

	private void onTouchUpMotion(MotionEvent ev, int viewWidth) {
		MainViewPager viewPager = DependencyManager.get(MainViewPager.class);
		int count = viewPager.getAdapter().getCount();
		// Example: width 600 gives the band 200..400.
		float centerX = viewWidth / 2.0F;
		float sixthOfWidth = viewWidth / 6.0F;
		if (isDragging()) {
			setDragging(false);
			setActivePointerId(INVALID_POINTER);
			if (viewPager.isFakeDragging())
				viewPager.endFakeDrag();
		}
		// A touch that started off the dots gets one more lookup at the last recorded x.
		if (pageIndicatorDragablePosition == INVALID_POINTER)
			pageIndicatorDragablePosition = getPageIndicatorByX(getLastMotionX());
		if (pageIndicatorDragablePosition > INVALID_POINTER) {
			viewPager.setCurrentItem(pageIndicatorDragablePosition);
		} else {
			// Side paging applies only when no dot was found: ending left of the middle band goes
			// back a page, ending right of it goes forward, kept within 0..count-1.
			if ((getCurrentPage() > 0) && (ev.getX() < centerX - sixthOfWidth)
					&& (pageIndicatorDragablePosition == INVALID_POINTER)) {
				viewPager.setCurrentItem(Math.max(0, getCurrentPage() - 1));
			} else if ((getCurrentPage() < count - 1)
					&& (ev.getX() > centerX + sixthOfWidth)
					&& (pageIndicatorDragablePosition == INVALID_POINTER)) {
				viewPager.setCurrentItem(Math.min(count - 1,
						getCurrentPage() + 1));
			} else if ((pageIndicatorDragablePosition == INVALID_POINTER)
					&& (isCircleDragged())) {
				pageIndicatorDragablePosition = 0;
				viewPager.setCurrentItem(pageIndicatorDragablePosition);
			}
		}
		// The tooltip is hidden only when some dot ended up selected.
		if (pageIndicatorDragablePosition != INVALID_POINTER) {
			ITooltipDisplayer tooltipDisplayer = DependencyManager.get(ITooltipDisplayer.class);
			tooltipDisplayer.hideTooltip();
		}
	}

	private void setActivePointerId(int pointerId) {
		this.activePointerId = pointerId;
	}

	private void setCircleDragged(boolean circleDragged) {
		this.isCircleDragged = circleDragged;
	}

	private void setDragging(boolean isDragging) {
		this.isDragging = isDragging;
	}

	private void setLastMotionX(float lastMotionX) {
		this.lastMotionX = lastMotionX;
	}

	public int getActivePointerId() {
		return activePointerId;
	}

	public float getLastMotionX() {
		return lastMotionX;
	}

	/**
	 * Clamps x between half the selected icon width left of the first box's left edge and half of
	 * it left of the last tab's right edge. Example: first left 100, last right 400 and selected
	 * width 20 give a range of 90..390. The last box is looked up by getTotalTabsNumber() - 1,
	 * which must be a key in the map.
	 */
	public float getXInScopeOfDraggablePageIndicators(float x) {
		float minX = ((IndicatorBox) _pageIndicatorsRectMap.get(0)).left
				- _pageIndicatorIconSelected.getWidth() / 2;
		float maxX = ((IndicatorBox) _pageIndicatorsRectMap
				.get(LockScreenApp.getInstance().getTotalTabsNumber() - 1)).right
				- _pageIndicatorIconSelected.getWidth() / 2;
		if (x >= minX) {
			if (x > maxX)
				x = maxX;
		} else {
			x = minX;
		}
		return x;
	}

	public boolean isCircleDragged() {
		return isCircleDragged;
	}

	public boolean isDragging() {
		return isDragging;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The view gets the event first; if it consumes it, the dot logic is skipped for that
		// event.
		boolean bTouchEvent = v.onTouchEvent(event);
		if (bTouchEvent) {
			return true;
		}
		MainViewPager viewPager = DependencyManager.get(MainViewPager.class);
		// With an empty adapter no state changes, and false reports the event as unhandled.
		if (viewPager.getAdapter().getCount() == 0)
			return false;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			onTouchDownMotion(event);
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			onTouchMoveMotion(event);
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			onTouchUpMotion(event, v.getWidth());
			break;
		}
		case MotionEvent.ACTION_POINTER_DOWN:
			onPointerDownMotion(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			onPointerUpMotion(event);
			break;
		}
		// Every event that reaches the switch counts as handled, including action types it does
		// not match.
		return true;
	}
}
