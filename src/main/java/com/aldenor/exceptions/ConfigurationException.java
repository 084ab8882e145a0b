package com.aldenor.exceptions;

/**
 * The configuration does not allow the requested step (for example, the terms may not be shown
 * now).
 */
public class ConfigurationException extends Exception {
	public ConfigurationException() {
		super();
	}
}
