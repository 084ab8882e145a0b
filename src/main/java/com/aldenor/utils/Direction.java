/*
 * Rotation directions that ImageUtils maps from EXIF orientation to degrees.
 */
package com.aldenor.utils;

enum Direction {
	TO_BOTTOM, TO_TOP, TO_LEFT, TO_RIGHT
}
