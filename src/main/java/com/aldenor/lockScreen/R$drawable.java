/*
 * Holds a drawable resource id in a mutable static field.
 */
package com.aldenor.lockScreen;

public final class R$drawable {
	public static int homebase = 2130837504;
}
