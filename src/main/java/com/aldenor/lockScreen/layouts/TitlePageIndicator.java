package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.aldenor.interfaces.TitleProvider;
import com.aldenor.lockScreen.configuration.LockScreenResources;
import com.aldenor.lockScreen.ui.MainViewPager;

/**
 * Shows the titles of the pager's pages in a row above it: the current page's title in the
 * middle, underlined, with its neighbours on both sides, sliding along as the pager scrolls.
 * Titles come from the pager's adapter, which must be a TitleProvider.
 */
public class TitlePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private static final int SELECTED_COLOR = Color.WHITE;
	private static final int OTHER_COLOR = 0xAAFFFFFF;
	private static final int FOOTER_COLOR = 0x66FFFFFF;

	private MainViewPager viewPager;
	private int currentPage;
	private float pageOffset;
	private int scrollState = ViewPager.SCROLL_STATE_IDLE;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float topPadding;
	private final float footerPadding;
	private final float footerLineHeight;
	private final float underlinePadding;

	public TitlePageIndicator(Context context) {
		super(context);

		textPaint.setTextSize(toPx(TypedValue.COMPLEX_UNIT_SP, LockScreenResources.Dimens.default_title_indicator_text_size));
		textPaint.setTextAlign(Paint.Align.CENTER);
		footerPaint.setColor(FOOTER_COLOR);

		topPadding = toPx(TypedValue.COMPLEX_UNIT_DIP, LockScreenResources.Dimens.default_title_indicator_top_padding);
		footerPadding = toPx(TypedValue.COMPLEX_UNIT_DIP, LockScreenResources.Dimens.default_title_indicator_footer_padding);
		footerLineHeight = toPx(TypedValue.COMPLEX_UNIT_DIP, LockScreenResources.Dimens.default_title_indicator_footer_line_height);
		underlinePadding = toPx(TypedValue.COMPLEX_UNIT_DIP, LockScreenResources.Dimens.default_title_indicator_footer_indicator_underline_padding);
	}

	private float toPx(int unit, float value) {
		return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
	}

	private int getCount() {
		if (viewPager == null || viewPager.getAdapter() == null)
			return 0;
		return viewPager.getAdapter().getCount();
	}

	private String getTitle(int position) {
		PagerAdapter adapter = viewPager.getAdapter();
		String title = adapter instanceof TitleProvider ? ((TitleProvider) adapter).getTitle(position) : null;
		return title == null ? "" : title;
	}

	public void setViewPager(MainViewPager viewPager) {
		this.viewPager = viewPager;
		// The circle indicator, set up after this one, takes the pager's single listener slot and
		// forwards the page changes here through LockScreenPageChangeListener.
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		pageOffset = 0;
		invalidate();
	}

	public void setCurrentItem(int item) {
		currentPage = item;
		pageOffset = 0;
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPage = position;
		pageOffset = positionOffset;
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		// While the pager scrolls, onPageScrolled keeps the position up to date.
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			currentPage = position;
			pageOffset = 0;
			invalidate();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else {
			Paint.FontMetrics metrics = textPaint.getFontMetrics();
			height = (int) Math.ceil(topPadding + metrics.descent - metrics.ascent + footerPadding + footerLineHeight)
					+ getPaddingTop() + getPaddingBottom();
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int count = getCount();
		if (count == 0)
			return;

		int width = getWidth();
		float centerX = width / 2.0F;
		// Titles sit half a view width apart and move by that much over one page of scrolling.
		float spacing = width / 2.0F;
		float scrolled = currentPage + pageOffset;
		// The title nearest the middle is the selected one.
		int selected = Math.round(scrolled);

		Paint.FontMetrics metrics = textPaint.getFontMetrics();
		float baseline = getPaddingTop() + topPadding - metrics.ascent;
		float footerTop = getHeight() - getPaddingBottom() - footerLineHeight;

		for (int i = Math.max(0, selected - 2); i <= Math.min(count - 1, selected + 2); i++) {
			String title = getTitle(i);
			float x = centerX + (i - scrolled) * spacing;
			float halfTitleWidth = textPaint.measureText(title) / 2;
			if (x + halfTitleWidth < 0 || x - halfTitleWidth > width)
				continue;

			boolean isSelected = i == selected;
			textPaint.setColor(isSelected ? SELECTED_COLOR : OTHER_COLOR);
			textPaint.setFakeBoldText(isSelected && LockScreenResources.Bool.default_title_indicator_selected_bold);
			canvas.drawText(title, x, baseline, textPaint);

			if (isSelected) {
				// Underline the selected title, at least as wide as the underline padding.
				float halfUnderline = Math.max(halfTitleWidth, underlinePadding / 2);
				canvas.drawRect(x - halfUnderline, footerTop - footerLineHeight, x + halfUnderline, footerTop, textPaint);
			}
		}

		// The footer line across the whole width.
		canvas.drawRect(0, footerTop, width, footerTop + footerLineHeight, footerPaint);
	}
}
