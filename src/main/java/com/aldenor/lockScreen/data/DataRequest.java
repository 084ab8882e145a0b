package com.aldenor.lockScreen.data;

import java.lang.ref.WeakReference;

/**
 * A DataRequest holds information on the data request as well what action should be used for doing the data request.
 */
public class DataRequest {
	private String action;
	/**
	 * The handler is held weakly so that a pending request does not keep it alive.
	 */
	private WeakReference handlerReference;
	private String requestKey;
	private int maxRetryAttempts;
	private long millisecondsUntilRetry;
	
	/**
	 * Constructs initialized DataRequest.
	 *
	 * @param action the action string indicating which data retriever to use for the data request
	 * @param requestKey the unique request key
	 * @param retryAttempts the maximum number of attempts to try data retrieval
	 * @param retryTimeout the time between 2 successive data retrieval attempts (in case of data retrieval failure)
	 * @param handler the handler for retrieved data
	 */
	public DataRequest(String action,String requestKey,int retryAttempts, long retryTimeout, IDataHandler handler)
	{
		this.action = action;
		this.requestKey = requestKey;
		handlerReference = new WeakReference<IDataHandler>(handler);
		// This is in milliseconds, so for example 30000 waits 30 seconds after a failed attempt.
		this.millisecondsUntilRetry = retryTimeout;
		this.maxRetryAttempts = retryAttempts;
	}
	
	/**
	 * Instantiates a new initialized DataRequest.
	 *
	 * @param action the action to be used for the requests (should be one of  ActionNames
	 * @param requestKey the request key which is a unique key
	 * @param handler the single data handler
	 */
	public DataRequest(String action,String requestKey,IDataHandler handler)
	{
		// Passes 0 attempts and a 0 ms wait between attempts.
		this(action,requestKey,0,0,handler);
	}
	
	/**
	 * Gets the action.
	 *
	 * @return the action
	 */
	public String getAction()
	{
		return action;
	}
	
	/**
	 * Gets the data handler.
	 *
	 * @return  the single data handler
	 */
	public IDataHandler getHandler()
	{
		// Returns null once the handler has been collected, and DataProvider then subscribes a
		// reference to null.
		return ((IDataHandler)handlerReference.get());
	}
	
	/**
	 * Gets the max number of retry attempts.
	 *
	 * @return the maximum number of data retrieval attempts
	 */
	public int getMaxRetryAttempts()
	{
		return maxRetryAttempts;
	}
	
	/**
	 * Gets the millisecond's time out between 2 consecutive retry attempts.
	 *
	 * @return the time between 2 successive data retrieval attempts (in case of data retrieval failure)
	 */
	public long getMillisecondsUntilRetry()
	{
		return millisecondsUntilRetry;
	}
	
	/**
	 * Gets the request key.
	 *
	 * @return the DataRequest's unique request key
	 */
	public String getRequestKey()
	{
		return requestKey;
	}
}
