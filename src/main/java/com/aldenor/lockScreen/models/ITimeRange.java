/*
 * A pair of dates bounding when something applies; either may be null.
 */
package com.aldenor.lockScreen.models;

import java.util.Date;

public interface ITimeRange {
	Date getFromDate();
	Date getToDate();
}
