package com.aldenor.lockScreen.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewConfiguration;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.ui.CircleIndicatorDrawer;
import com.aldenor.lockScreen.ui.CirclePageIndicatorsScrollingListener;
import com.aldenor.lockScreen.ui.ICirclePageIndicatorPositionsCalculator;
import com.aldenor.lockScreen.ui.IndicatorBox;
import com.aldenor.lockScreen.ui.MainViewPager;
import com.aldenor.lockScreen.ui.SelectedCircleIndicatorDrawer;
import com.aldenor.utils.LockScreenPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A row of dots, one a page of the pager, drawn with the given bitmaps; the selected-dot bitmap
 * sits on the current page's dot, or under the finger while the row is dragged. Dot positions
 * come from the registered ICirclePageIndicatorPositionsCalculator.
 */
public class CirclePageIndicatorView extends View {

	private Bitmap indicationIcon;
	private Bitmap selectedIndicationIcon;
	private Bitmap notificationIcon;

	private MainViewPager viewPager;
	private ViewPager.OnPageChangeListener pageChangeListener;

	private List<CircleIndicatorDrawer> circleDrawers = new ArrayList<CircleIndicatorDrawer>();
	private SelectedCircleIndicatorDrawer selectedCircleDrawer;
	/**
	 * Page index to the span of its dot, shared with the scrolling listener; refreshed on each
	 * draw.
	 */
	private HashMap<Integer, IndicatorBox> indicatorBoxes = new HashMap<Integer, IndicatorBox>();

	public CirclePageIndicatorView(Context context, Bitmap indicationIcon, Bitmap selectedIndicationIcon, Bitmap notificationIcon) {
		super(context);
		this.indicationIcon = indicationIcon;
		this.selectedIndicationIcon = selectedIndicationIcon;
		this.notificationIcon = notificationIcon;
		this.selectedCircleDrawer = new SelectedCircleIndicatorDrawer(selectedIndicationIcon);

		// Taps and drags along the dots choose the page.
		CirclePageIndicatorsScrollingListener scrollingListener = new CirclePageIndicatorsScrollingListener(
				indicationIcon, selectedIndicationIcon, indicatorBoxes,
				ViewConfiguration.get(context).getScaledTouchSlop());
		DependencyManager.registerInstance(CirclePageIndicatorsScrollingListener.class, scrollingListener);
		setOnTouchListener(scrollingListener);
	}

	public Bitmap getIndicationIcon() {
		return indicationIcon;
	}

	public Bitmap getSelectedIndicationIcon() {
		return selectedIndicationIcon;
	}

	public Bitmap getPageIndicatorNotificationIcon() {
		return notificationIcon;
	}

	public int getNumberOfElements() {
		if (viewPager == null || viewPager.getAdapter() == null)
			return 0;
		return viewPager.getAdapter().getCount();
	}

	/**
	 * Follows the pager's page changes, and passes them on to the listener set with
	 * setOnPageChangeListener.
	 */
	public void setViewPager(MainViewPager viewPager) {
		this.viewPager = viewPager;
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				invalidate();
				if (pageChangeListener != null)
					pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				invalidate();
				if (pageChangeListener != null)
					pageChangeListener.onPageSelected(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (pageChangeListener != null)
					pageChangeListener.onPageScrollStateChanged(state);
			}
		});
		requestLayout();
		invalidate();
	}

	public void setOnPageChangeListener(LockScreenPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	public void setCurrentItem(int item) {
		if (viewPager != null && viewPager.getCurrentItem() != item)
			viewPager.setCurrentItem(item);
		invalidate();
	}

	private int getIconHeight(Bitmap icon) {
		return icon == null ? 0 : icon.getHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int iconWidth = indicationIcon == null ? 0 : indicationIcon.getWidth();
		// Dots are two icon widths apart, as the positions calculator places them.
		int width = getPaddingLeft() + getPaddingRight() + getNumberOfElements() * iconWidth * 2;
		int height = getPaddingTop() + getPaddingBottom()
				+ Math.max(getIconHeight(indicationIcon), Math.max(getIconHeight(selectedIndicationIcon), getIconHeight(notificationIcon)));
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int count = getNumberOfElements();
		// Nothing to draw without pages or before the icons are loaded.
		if (count == 0 || indicationIcon == null || selectedIndicationIcon == null)
			return;

		ICirclePageIndicatorPositionsCalculator positionsCalculator = DependencyManager.get(ICirclePageIndicatorPositionsCalculator.class);
		indicatorBoxes.clear();
		for (int i = 0; i < count; i++) {
			float left = positionsCalculator.getIndicatorXOffset(i);
			indicatorBoxes.put(i, new IndicatorBox(left, left + indicationIcon.getWidth()));
		}

		while (circleDrawers.size() < count)
			circleDrawers.add(new CircleIndicatorDrawer(indicationIcon, notificationIcon, circleDrawers.size()));
		for (int i = 0; i < count; i++)
			circleDrawers.get(i).draw(canvas);

		selectedCircleDrawer.draw(canvas);
	}
}
