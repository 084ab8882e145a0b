package com.aldenor.lockScreen.data;

/**
 * IExpireable - something whose data can expire and then needs to be refreshed.
 */
public interface IExpireable {
	
	/**
	 * Checks if IExpireable has expired.
	 *
	 * @return true if the data held by this IExpireable has expired
	 */
	boolean isExpired();
}
