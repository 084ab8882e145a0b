/*
 * Runs a task's background step, then posts the result, wrapped in a UIWorkExecutor, to the
 * handler returned by the registered IUIHandlerProvider.
 */
package com.aldenor.lockScreen.tasks;

import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.providers.IUIHandlerProvider;

class BackgroundWorkExecutor implements Runnable
{
	//////////////////////
    // Members          //
    //////////////////////

	final AsyncTaskBase task;
	private final Object[] params;

	//////////////////////
    // C'tor            //
    //////////////////////

	public BackgroundWorkExecutor(AsyncTaskBase task, Object... params)
	{
		this.task = task;
		this.params = params;
	}
	
	/////////////////////////
    // IRunnable           //
    /////////////////////////

	public void run() 
	{

		// If doInBackground throws, the exception leaves run and nothing is posted, so
		// onPostExecute is not called.
		Object firePostWaitEvent = task.doInBackground(this.params);

		// The provider is looked up on each run, so it must be registered before the first task
		// finishes its background step.
		IUIHandlerProvider uiHandlerProvider = DependencyManager.get(IUIHandlerProvider.class);

		uiHandlerProvider.getUIHandler().post(new UIWorkExecutor(this.task, firePostWaitEvent));
	}

}
