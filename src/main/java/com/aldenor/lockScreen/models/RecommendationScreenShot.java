/*
 * Holds one screenshot URL, which Recommendation parcels as a single string.
 */
package com.aldenor.lockScreen.models;

public class RecommendationScreenShot {
	public String screenshotURL;
}
