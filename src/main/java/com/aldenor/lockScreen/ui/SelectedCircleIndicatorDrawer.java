package com.aldenor.lockScreen.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.Dimens;

/**
 * This class knows how to draw the selected circle indicator in the center of
 * the selected indicator (the selected indicator slides between the different
 * indicators according to the current page being selected in the view pager)
 */
public class SelectedCircleIndicatorDrawer {

	private Bitmap icon;

	public SelectedCircleIndicatorDrawer(Bitmap icon) {
		this.icon = icon;

	}

	/**
	 * Calculate the X offset of the icon from the top-left corner of the
	 * selected indicator image, so that it will be drawn in the middle of the
	 * indicator.
	 * 
	 * @return The x offset from the top-left corner of the selected indicator
	 */
	private float calculateXOffset() {
		//Space on the selected indicator on the left side, and not covered by the icon on the right side
		int padding = Dimens.toWidthPx(6.0F) * -1;
		// The negative padding shifts the icon left. If 6 width units convert to 9 px and the
		// indicator offset is 120, x is 111.
		float x;
		CirclePageIndicatorsScrollingListener pageSelectionTouchListener = DependencyManager
				.get(CirclePageIndicatorsScrollingListener.class);

		// While dragging, the icon follows the last touch X. Otherwise it sits on the indicator of
		// the view pager's current page.
		if (pageSelectionTouchListener.isDragging()) {
			float lastTouchMotionXRelativeToIndicator = pageSelectionTouchListener
					.getXInScopeOfDraggablePageIndicators(pageSelectionTouchListener
							.getLastMotionX());

			x = lastTouchMotionXRelativeToIndicator + padding;
		} else {
			float selectedItemXOffset = ICirclePageIndicatorPositionsCalculator.class
					.cast(DependencyManager
							.get(ICirclePageIndicatorPositionsCalculator.class))
					.getIndicatorXOffset(
							DependencyManager
									.get(MainViewPager.class).getCurrentItem());

			x = selectedItemXOffset + padding;

		}

		return x;
	}

	/**
	 * Both coordinates are looked up on every draw. The calculator, the scrolling listener and
	 * MainViewPager must be registered before the first draw.
	 */
	public void draw(Canvas canvas) {
		float y = ICirclePageIndicatorPositionsCalculator.class.cast(
				DependencyManager
						.get(ICirclePageIndicatorPositionsCalculator.class))
				.getSelectedIndicatorYOffset();
		float x = calculateXOffset();

		// A null Paint draws the bitmap with default settings.
		canvas.drawBitmap(icon, x, y, null);
	}
}
