/*
 * Holds network retry and HTTP timeout settings, filled with fixed defaults at construction; only
 * the connection timeout can be changed later.
 */
package com.aldenor.lockScreen.configuration;

public class CommunicationConfiguration {
	private int mMaxConnectionAttempts;
	private int mHttpConnectionTimeout;
	private int mHttpSocketTimeout;
	private long mConnectionRetryTimeout;
	
	public CommunicationConfiguration() {
		fillDefaults();
	}
	
	/**
	 * Defaults: 3 attempts, a retry timeout of 2500, a connection timeout of 50 and a socket
	 * timeout of 40.
	 */
	private void fillDefaults() {
		mMaxConnectionAttempts = 3;
		mConnectionRetryTimeout = 2500L;
		mHttpConnectionTimeout = 50;
		mHttpSocketTimeout = 40;
	}
	
	public long getConnectionRetryTimeout() {
		return mConnectionRetryTimeout;
	}
	
	public int getHttpConnectionTimeout() {
		return mHttpConnectionTimeout;
	}
	
	public int getHttpSocketTimeout() {
		return mHttpSocketTimeout;
	}
	
	public int getMaxConnectionAttempts() {
		return mMaxConnectionAttempts;
	}
	
	public void setHttpConnectionTimeout(final int httpConnectionTimeout) {
		mHttpConnectionTimeout = httpConnectionTimeout;
	}
}
