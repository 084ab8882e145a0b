/*
 * Runs one data request through its retriever, retrying after a pause on failure. A failure that
 * remains is reported to the log and as an ErrorEvent in the analytics CommandBucket. Nothing
 * happens when no retriever was given.
 */
package com.aldenor.lockScreen.tasks;

import android.content.Context;

import com.aldenor.AldenorLog;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.ErrorEvent;
import com.aldenor.lockScreen.data.DataRequest;
import com.aldenor.lockScreen.dataRetrievers.IDataRetriever;
import com.aldenor.utils.ContextManager;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class DataRetrieveTask implements Runnable
{
	////////////////////////
    // Members            //
    ////////////////////////

	private final IDataRetriever dataRetriever;
	private final DataRequest dataRequest;

    ////////////////////////
    // C'tor              //
    ////////////////////////

	public DataRetrieveTask(IDataRetriever dataRetriever, DataRequest dataRequest)
	{
		this.dataRetriever = dataRetriever;
		this.dataRequest = dataRequest;
	}

	////////////////////////
    // Private            //
    ////////////////////////
	
	private void logDownloadError(Exception e)
	{
		e.printStackTrace();
		AldenorLog.logError(e, "Data request failed");
		// The event text is the request key followed by the exception message.
		CommandBucket.getInstance().accept(new ErrorEvent(dataRequest.getRequestKey() + " data request failed: " + e.getMessage()));
	}

	/**
	 * Makes up to getMaxRetryAttempts()+1 calls. With 2, call 1 fails, sleeps, and the counter
	 * goes 2→1; call 2 fails, sleeps, and it goes 1→0; call 3 fails and 0<=0 rethrows. A value of
	 * 0 or below allows one call and no sleep.
	 */
	private void tryToRetrieveData() throws IOException, ParserConfigurationException, SAXException
	{
		Context context = ContextManager.getInstance().getContext();
		
		int retryAttempts = dataRequest.getMaxRetryAttempts();
		do
		{
			try
			{
				this.dataRetriever.retrieve(context, dataRequest.getRequestKey());
				
				//reached here- means successful retrieval
				return;
			}
			catch (Exception e)
			{
				// The check comes before the sleep, so the last failure is rethrown without an
				// extra wait.
				if (retryAttempts <= 0)
				{
					throw e;
				}
				
				tryToSleep(dataRequest.getMillisecondsUntilRetry());
			}
		}
		while (retryAttempts-- > 0);
	}

	/**
	 * An interrupt only cuts the wait short; the retry still goes ahead.
	 */
	private void tryToSleep(long sleepTimeInMilleseconds)
	{
		try
		{
			Thread.sleep(sleepTimeInMilleseconds);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}

	////////////////////////
    // Runnable           //
    ////////////////////////

	@Override
	public void run()
	{
		if (this.dataRetriever != null)
		{
			// Any failure left after the retries is caught here, so it never escapes the runnable.
			try
			{
				this.tryToRetrieveData();
			}
			catch (Exception e)
			{
				this.logDownloadError(e);
			}
		}
	}

}
