/*
 * Plain mutable holder of five public string fields, with no behaviour.
 */
package com.aldenor.lockScreen.data;

public class OnlineItem {
	public String id;
	public String text;
	public String thumbnailURL;    
	public String resourceURL;
	public String resourceHoverURL;        
}
