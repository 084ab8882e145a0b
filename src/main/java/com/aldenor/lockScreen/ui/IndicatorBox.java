package com.aldenor.lockScreen.ui;

/**
 * The horizontal span of one page-indicator dot, in the indicator view's coordinates.
 */
public class IndicatorBox {
	public float left;
	public float right;

	public IndicatorBox(float left, float right) {
		this.left = left;
		this.right = right;
	}

	public float getCenterX() {
		return (left + right) / 2;
	}
}
