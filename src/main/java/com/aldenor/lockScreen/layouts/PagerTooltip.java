/*
 * Draws a tooltip view in code: a background bitmap widened to the screen width, a pointer bitmap
 * hanging under it at a caller-set x, an optional icon on the left, and a bold centred title. init
 * loads both bitmaps and sets up the text paint. onMeasure sizes the view from the bitmaps unless
 * it is given an exact size. onDraw places everything using the values from setPointerX, setIcon
 * and setTitle or SetTooltipDisplayData. The height measure also computes mTextHeight, which
 * onDraw uses for the text baseline, so that baseline depends on a non-EXACTLY height pass having
 * run. The setters do not invalidate, so changes appear on the next redraw.
 */
package com.aldenor.lockScreen.layouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.models.ITooltipDisplayData;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.ImageUtils;
import com.aldenor.utils.resources.ImageLoader;

public class PagerTooltip extends View {

	private static final Canvas	mTextResizeCanvas	= new Canvas();
	private Bitmap				tooltipBkg;
	private Bitmap				tooltipPointerBkg;
	private Paint				mTextPaint;
	/**
	 * Unscaled size; init converts it through Dimens.toTextSize.
	 */
	private float				mTextSize			= 23.0F;
	private int					mAscent;
	private int					mTextHeight;
	private String				title;

	private Bitmap				icon;
	/**
	 * Horizontal centre of the pointer in view coordinates; onDraw subtracts half the pointer
	 * width from it.
	 */
	private float				pointerX;

	public PagerTooltip(Context context) {
		this(context, null);
		init();
	}

	public PagerTooltip(Context context, AttributeSet attrs) {
		this(context, attrs, 1);
		init();
	}

	public PagerTooltip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {

		title = "";
		getResources();
		icon = null;

		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextSize(Dimens.toTextSize(mTextSize));
		mTextPaint.setColor(0xFF414141);
		mTextPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		// Holds left plus right padding and is compared with the screen width below.
		int verticalPadding = getPaddingLeft() + getPaddingRight();
		// Paint.ascent is negative (above the baseline), which is why the height calculation
		// negates it.
		mAscent = (int) mTextPaint.ascent();

		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		int phoneWidth = wm.getDefaultDisplay().getWidth();

		tooltipBkg = DependencyManager.get(ImageLoader.class).loadBitmap("noam_pagination_tooltip.9", true);
		tooltipPointerBkg = DependencyManager.get(ImageLoader.class).loadBitmap("noam_pagination_tooltip_pointer", true);

		// If the background plus padding fits on screen, it is stretched to the full screen width
		// and keeps its height. For example, a 600 px asset with 20 px of padding on a 1080 px
		// screen becomes 1080 px wide. A wider asset stays as it is.
		if (tooltipBkg != null)
			if (tooltipBkg.getWidth() + verticalPadding <= phoneWidth)
				tooltipBkg = ImageUtils.scale(tooltipBkg, phoneWidth, tooltipBkg.getHeight());

	}

	/**
	 * EXACTLY returns the given size. Otherwise the height is background plus pointer height,
	 * capped at the parent's size under AT_MOST.
	 */
	private int measureHeight(int measureSpec) {
		int result = 0;
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);

		if (mode == MeasureSpec.EXACTLY) {
			// We were told how big to be
			result = size;
		} else {
			result = tooltipBkg.getHeight() + tooltipPointerBkg.getHeight();
			// Text line height plus vertical padding. It is set only in this branch, so with an
			// EXACTLY height it stays 0.
			mTextHeight = (int) (-mAscent + mTextPaint.descent()) + getPaddingTop() + getPaddingBottom();
			if (mode == MeasureSpec.AT_MOST) {
				// Respect AT_MOST value if that was what is called for by
				// measureSpec
				result = Math.min(result, size);
			}
		}

		return result;
	}

	private int measureWidth(int measureSpec) {
		int result = 0;
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);

		if (mode == MeasureSpec.EXACTLY) {
			// We were told how big to be
			result = size;
		} else {
			// The natural width is the background width plus horizontal padding. When init has
			// widened the background, that exceeds the screen width, and AT_MOST cuts it back to
			// the parent's limit.
			result = getPaddingLeft() + getPaddingRight() + tooltipBkg.getWidth();
			if (mode == MeasureSpec.AT_MOST) {
				// Respect AT_MOST value if that was what is called for by
				// measureSpec
				result = Math.min(result, size);
			}
		}

		return result;
	}

	/**
	 * Only the title comes from the display data; the icon and pointer position are set
	 * separately.
	 */
	public void SetTooltipDisplayData(ITooltipDisplayData iPagerToolTipDisplayData) {
		setTitle(iPagerToolTipDisplayData.getTitle());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float pointerDrawX;
		float pointerDrawY;

		float tootipTextX;
		float tootipTextY;

		// set back ground
		canvas.drawBitmap(tooltipBkg, getPaddingLeft(), getPaddingTop() + 0, null);

		// place the pointer
		pointerDrawX = pointerX - (tooltipPointerBkg.getWidth() / 2);
		// The pointer starts one pixel above the background's bottom edge, so the two bitmaps join
		// without a gap.
		pointerDrawY = getPaddingTop() + tooltipBkg.getHeight() - 1 + 0;
		canvas.drawBitmap(tooltipPointerBkg, pointerDrawX, pointerDrawY, null);

		// place the text
		tootipTextX = (getWidth() - mTextPaint.measureText(title)) / 2;
		// Baseline = mTextHeight + (pointer height − mTextHeight) / 2 + 5, using integer division.
		// For example, text height 30 and pointer height 20 give 30 + (−5) + 5 = 30.
		tootipTextY = mTextHeight + ((tooltipPointerBkg.getHeight() - mTextHeight) / 2) + 5 + 0;

		/*
		 * if there is an icon, draw it vertically centered on the left
		 */
		if (icon != null) {
			float tootipIconX;
			float tootipIconY;
			float posibleArea;

			// Centres the icon vertically in the background: a 100 px background and a 40 px icon
			// put the icon's top at paddingTop + 30. Its x position is a fixed 30 px.
			posibleArea = tooltipBkg.getHeight() - icon.getHeight();
			tootipIconY = getPaddingTop() + (int) (posibleArea / 2) + 0;
			tootipIconX = 30.0F;
			canvas.drawBitmap(icon, tootipIconX, tootipIconY, null);
		}

		// The text is drawn last, so it sits above the background, pointer and icon.
		canvas.drawText(title, tootipTextX, tootipTextY, mTextPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}

	// Setters
	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public void setPointerX(float pointerX) {
		this.pointerX = pointerX;
	}

	public void setTitle(String text) {
		this.title = text;
	}
}
