package com.aldenor.exceptions;

/**
 * An error the app cannot recover from; unchecked, so it can leave methods without a throws
 * clause.
 */
public class FatalException extends RuntimeException {
	public FatalException() {
		super();
	}
}
