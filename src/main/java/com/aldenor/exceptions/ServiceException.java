package com.aldenor.exceptions;

/**
 * A request to a server failed: no network, a transport error, or an HTTP error answer.
 */
public class ServiceException extends Exception {
	public ServiceException(String message) {
		super(message);
	}

	/**
	 * An HTTP error answer: the message holds the code, the status line and the answer body.
	 */
	public ServiceException(int httpCode, String statusLine, String body) {
		super(httpCode + " " + statusLine + ": " + body);
	}
}
