package com.aldenor.utils;

/**
 * An immutable point with float coordinates, such as a touch position.
 */
public class FloatPoint {

	private final float x;
	private final float y;

	public FloatPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
