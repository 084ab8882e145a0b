/*
 * A round button view that paints a scaled regular or selected circle bitmap, with an optional
 * icon centred on top. init loads both circle bitmaps from the ImageLoader cache and scales them
 * to a square whose side Dimens derives from 87. Measured size, radius and icon placement all come
 * from the regular bitmap and fall back to 4 pixels when it is null. MenuPoint is a plain
 * rectangle with a scaled hit test. select and setBtnIcon call invalidate so that the next onDraw
 * uses the new state.
 */
package com.aldenor.lockScreen.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.Dimens;
import com.aldenor.utils.ImageUtils;
import com.aldenor.utils.resources.ImageLoader;

public class MenuButton extends Button {

	public static class MenuPoint {
		private int _height;
		private int _left;
		private int _top;
		private int _width;

		/**
		 * Fractional left and top are cut toward zero by the int cast, so 10.9 becomes 10.
		 */
		public MenuPoint(float left, float top, int width, int height) {
			this._left = (int) left;
			this._top = (int) top;
			this._width = width;
			this._height = height;
		}

		public int getBottom() {
			int nBottom = _top + _height;
			return nBottom;
		}

		public int getHeight() {
			return _height;
		}

		public int getLeft() {
			return _left;
		}

		public int getRight() {
			int nRight = _left + _width;
			return nRight;
		}

		public int getTop() {
			return _top;
		}

		public int getWidth() {
			return _width;
		}

		// a scale above 1 is inverted before both axes are checked
		public boolean isInScope(float x, float y, float scale) {
			if (scale > 1)
				scale = 1 / scale;
			return (isInXScope(x, scale)) && (isInYScope(y, scale));
		}

		boolean isInXScope(float x, float scale) {
			// The left bound is scaled, while x is scaled before the right check. Example: left
			// 100, width 50 and scale 0.5 accept x from 50 up to 300.
			boolean bRet = (x >= _left * scale)
					&& (x * scale <= _left + _width);
			return bRet;
		}

		boolean isInYScope(float y, float scale) {
			// Same scaled test on the vertical axis, using top and height.
			boolean bRet = (y >= _top * scale)
					&& (y * scale <= _top + _height);
			return bRet;
		}

		@Override
		public String toString() {
			return "MenuPoint [x=" + _left + ", y=" + _top + ", width="
					+ _width + ", height=" + _height + "]";
		}
	}

	private Bitmap _menuItemRegular;
	private Bitmap _menuItemSelected;
	
	private Bitmap _btnIcon;

	public MenuButton(Context context) {
		this(context, null);
	}

	public MenuButton(Context context, AttributeSet attrs) {
		// Both shorter constructors lead to the three-argument one, so init runs once on every
		// creation path.
		this(context, attrs, -1);
	}

	public MenuButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
		setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
		int nMenuItemSize = Dimens.toVisibleHeightPx(87.0F);
		
		ImageLoader imageLoader = DependencyManager.get(ImageLoader.class);
		_menuItemRegular = imageLoader.getCachedBitmap("noam_launcher_circul_normal");
		_menuItemRegular = ImageUtils.scale(_menuItemRegular, nMenuItemSize, nMenuItemSize);

		_menuItemSelected = imageLoader.getCachedBitmap("noam_launcher_circul_selected");
		_menuItemSelected = ImageUtils.scale(_menuItemSelected, nMenuItemSize, nMenuItemSize);
	}

	private int measureHeightOfView(int measureSpec) {
		int measureSpecMode = View.MeasureSpec.getMode(measureSpec);
		int nHeight = View.MeasureSpec.getSize(measureSpec);
		// EXACTLY keeps the given size, AT_MOST takes the smaller of the bitmap size and the
		// limit, and UNSPECIFIED takes the bitmap size; for example, AT_MOST 100 with a 120-pixel
		// bitmap gives 100.
		if (measureSpecMode != View.MeasureSpec.EXACTLY) {
			int nExpectedHeight = getExpectedHeight();
			if (measureSpecMode == View.MeasureSpec.AT_MOST)
				nHeight = Math.min(nExpectedHeight, nHeight);
			else
				nHeight = nExpectedHeight;
		}
		return nHeight;
	}

	private int measureWidthOfView(int measureSpec) {
		int measureSpecMode = View.MeasureSpec.getMode(measureSpec);
		int nWidth = View.MeasureSpec.getSize(measureSpec);
		// Same rule as the height: EXACTLY keeps the spec, AT_MOST caps the bitmap width, and any
		// other mode takes it as is.
		if (measureSpecMode != View.MeasureSpec.EXACTLY) {
			int nExpectedWidth = getExpectedWidth();
			if (measureSpecMode == View.MeasureSpec.AT_MOST)
				nWidth = Math.min(nExpectedWidth, nWidth);
			else
				nWidth = nExpectedWidth;
		}
		return nWidth;
	}

	public int getExpectedHeight() {
		int nHeight = 4;
		if (_menuItemRegular != null) {
			nHeight = _menuItemRegular.getHeight();
		}
		return nHeight;
	}

	public int getExpectedWidth() {
		int nWidth = 4;
		if (_menuItemRegular != null) {
			nWidth = _menuItemRegular.getWidth();
		}
		return nWidth;
	}

	public int getMenuButtonRadius() {
		int nRadius = 4;
		if (_menuItemRegular != null) {
			// Half the regular bitmap width, cut by integer division, so an 87-pixel bitmap gives
			// 43.
			nRadius = _menuItemRegular.getWidth() / 2;
		}
		return nRadius;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Besides drawing at the origin, each pass wraps the bitmap in a new BitmapDrawable and
		// sets it as the background.
		if ((isSelected()) && (_menuItemSelected != null)) {
			canvas.drawBitmap(_menuItemSelected, 0.0F, 0.0F, null);
			setBackgroundDrawable(new BitmapDrawable(getContext()
					.getResources(), _menuItemSelected));
		} else if (_menuItemRegular != null) {
			canvas.drawBitmap(_menuItemRegular, 0.0F, 0.0F, null);
			setBackgroundDrawable(new BitmapDrawable(getContext()
					.getResources(), _menuItemRegular));
		}
		if ((_btnIcon != null) && (_menuItemRegular != null)) {
			// The icon is centred on the regular circle, and the difference is divided as an int,
			// so 87 - 40 gives 23, not 23.5.
			float fWidthDiff = (_menuItemRegular.getWidth() - _btnIcon
					.getWidth()) / 2;
			float fHeightDiff = (_menuItemRegular.getHeight() - _btnIcon
					.getHeight()) / 2;
			canvas.drawBitmap(_btnIcon, fWidthDiff, fHeightDiff, null);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure runs first, then its result is replaced by the bitmap-based size.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int nWidth = measureWidthOfView(widthMeasureSpec);
		int nHeight = measureHeightOfView(heightMeasureSpec);
		setMeasuredDimension(nWidth, nHeight);
	}

	public void select(boolean isSelected) {
		setSelected(isSelected);
		invalidate();
	}

	public void setBtnIcon(Bitmap bitmap) {
		this._btnIcon = bitmap;
		invalidate();
	}
}
