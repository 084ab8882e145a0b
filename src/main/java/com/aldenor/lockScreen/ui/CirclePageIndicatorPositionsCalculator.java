/*
 * Computes canvas coordinates for the dots of a CirclePageIndicatorView. Dots run left to right,
 * centred in the padded view width, and each step is twice the regular icon width. Vertically they
 * sit around a centre line at paddingTop plus half the larger of the regular and selected icon
 * widths. Icon sizes are read once in the constructor, while view width, padding and element count
 * are read on every call, so results follow layout changes.
 */
package com.aldenor.lockScreen.ui;

import android.graphics.Bitmap;

import com.aldenor.lockScreen.views.CirclePageIndicatorView;

public class CirclePageIndicatorPositionsCalculator implements
		ICirclePageIndicatorPositionsCalculator {
	private float _regularRadius;
	private int _maximumDiameter;
	private CirclePageIndicatorView _pageIndicatorView;

	public CirclePageIndicatorPositionsCalculator(
			CirclePageIndicatorView view) {
		this._pageIndicatorView = view;
		Bitmap _pageIndicatorIcon = this._pageIndicatorView
				.getIndicationIcon();
		Bitmap selectedIndicatorIcon = this._pageIndicatorView
				.getSelectedIndicationIcon();
		// With a null regular icon both sizes stay 0, and every dot then gets the same x; when it
		// is present, the selected icon must be non-null too.
		if (_pageIndicatorIcon != null) {
			_regularRadius = _pageIndicatorIcon.getWidth();
			_maximumDiameter = Math.max(selectedIndicatorIcon.getWidth(),
					_pageIndicatorIcon.getWidth());
		}
	}

	private float calculateHorizontalOffset(int numberOfElements,
			float indicatorGap) {
		// Example: width 500, padding 10 on each side, 4 elements and gap 20 give 240 - 40 = 200,
		// the x of the first dot.
		float offset = (_pageIndicatorView.getWidth()
				- _pageIndicatorView.getPaddingLeft() - _pageIndicatorView
				.getPaddingRight()) / 2.0F
				- (numberOfElements * indicatorGap / 2);
		return offset;
	}

	private float getHorizontalOffset() {
		return calculateHorizontalOffset(
				_pageIndicatorView.getNumberOfElements(), getIndicatorGap());
	}

	private float getIndicatorGap() {
		float indicatorGap = _regularRadius * 2;
		return indicatorGap;
	}

	private float getVerticalOffset() {
		// _maximumDiameter / 2 is integer division, so an odd diameter such as 21 adds 10, not
		// 10.5.
		return _pageIndicatorView.getPaddingTop() + _maximumDiameter / 2;
	}

	@Override
	public float getIndicatorXOffset(int index) {
		return getHorizontalOffset() + index * getIndicatorGap();
	}

	@Override
	public float getIndicatorYOffset() {
		Bitmap pageIndicatorIcon = _pageIndicatorView.getIndicationIcon();
		if (pageIndicatorIcon == null)
			return getVerticalOffset();
		return getVerticalOffset() - pageIndicatorIcon.getHeight() / 2;
	}

	@Override
	public float getMaximumDiameter() {
		return _maximumDiameter;
	}

	@Override
	public float getNotificationOffsetX(int index) {
		Bitmap pageIndicatorIcon = _pageIndicatorView.getIndicationIcon();
		Bitmap notificationIcon = _pageIndicatorView
				.getPageIndicatorNotificationIcon();
		// Shifts by half the width difference so the notification bitmap is centred on the dot's
		// slot; a wider notification icon gives a negative shift.
		float notificationOffsetX = getIndicatorXOffset(index)
				+ (pageIndicatorIcon.getWidth() - notificationIcon.getWidth())
				/ 2;
		return notificationOffsetX;
	}

	@Override
	public float getNotificationYOffset() {
		Bitmap pageIndicatorIcon = _pageIndicatorView.getIndicationIcon();
		Bitmap notificationIcon = _pageIndicatorView
				.getPageIndicatorNotificationIcon();
		// Same centring on the vertical axis, starting from the regular dot's top edge.
		float notificationOffsetY = getIndicatorYOffset()
				+ (pageIndicatorIcon.getHeight() - notificationIcon
						.getHeight()) / 2;
		return notificationOffsetY;
	}

	@Override
	public float getRegularRadius() {
		return _regularRadius;
	}

	@Override
	public float getSelectedIndicatorYOffset() {
		return (getVerticalOffset() - _pageIndicatorView
				.getSelectedIndicationIcon().getHeight() / 2);
	}
}
