/*
 * Second half of an AsyncTaskBase run: it carries the background result and hands it to the task's
 * onPostExecute when the UI handler runs it.
 */
package com.aldenor.lockScreen.tasks;

class UIWorkExecutor implements Runnable
{
    //////////////////////////
    // Members              //
    //////////////////////////
	
	final AsyncTaskBase task;
	/**
	 * May be null; WaitTask's background step, for example, returns null.
	 */
	private final Object result;

    /////////////////////////
    // C'tor               //
    /////////////////////////

	public UIWorkExecutor(AsyncTaskBase task, Object result)
	{
		this.task = task;
		this.result = result;
	}

    /////////////////////////
    // IRunnable           //
    /////////////////////////

	public void run() 
	{
		this.task.onPostExecute(this.result);
	}

}
