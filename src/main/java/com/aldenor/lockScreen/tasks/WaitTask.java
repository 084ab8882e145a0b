/*
 * Sleeps on the scheduler thread for a set number of milliseconds, then fires its PostWaitEvent
 * from the UI handler.
 */
package com.aldenor.lockScreen.tasks;

import com.aldenor.lockScreen.events.sources.PostWaitEvent;

public class WaitTask extends AsyncTaskBase {

    //////////////////////
    // Members          //
    //////////////////////

	private long millisecondsToWait;

    /**
     * Fired once each time a run completes.
     */
    public PostWaitEvent PostWaitEvent = new PostWaitEvent();

    //////////////////////
    // C'TOR            //
    //////////////////////

	public WaitTask(long millisecondsToWait) {
		
		this.millisecondsToWait = millisecondsToWait;
	}

    ///////////////////////////
    // AsyncTaskBase Impl    //
    ///////////////////////////

    @Override
    protected Object doInBackground(Object[] args) {
        // The arguments are ignored; the Void array only routes the call to the typed overload.
        return doInBackground(new Void[args.length]);
    }

	protected Void doInBackground(Void[] params) {
		
		try {
			
			Thread.sleep(this.millisecondsToWait);
		} 
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
	
		return null;
	}

    @Override
    protected void onPostExecute(Object fireEvent) {
        // The background result is always null, so this cast never fails.
        onPostExecute((Void)fireEvent);
    }

	protected void onPostExecute(Void result) {

		this.PostWaitEvent.fireEvent();
	}
}
