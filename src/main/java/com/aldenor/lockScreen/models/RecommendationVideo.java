/*
 * Pairs a preview image URL with a video URL; Recommendation parcels the preview first.
 */
package com.aldenor.lockScreen.models;

public class RecommendationVideo {
	public String videoPreviewImgURL;
	public String videoURL;
}
