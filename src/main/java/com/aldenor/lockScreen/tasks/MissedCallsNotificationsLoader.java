/*
 * Reads the missed calls made since the app's first run through a MissedCallReader, starting from
 * the timestamp that FirstRunDataManager recorded.
 */
package com.aldenor.lockScreen.tasks;

import com.aldenor.lockScreen.configuration.FirstRunDataManager;
import com.aldenor.utils.notifications.MissedCallReader;

import java.util.Date;
import java.util.List;

public class MissedCallsNotificationsLoader
{
    ////////////////////////
    // Members            //
    ////////////////////////
    private long installationTimestamp;

    ////////////////////////
    // C'tor              //
    ////////////////////////
    public MissedCallsNotificationsLoader()
    {
        // Read once here, so every later getMissedCalls call on this loader uses the same start.
        this.installationTimestamp = FirstRunDataManager.getFirstRunTimestamp();
    }

    ////////////////////////
    // Private            //
    ////////////////////////

    private List getMissedCallsSinceInstallation()
	{
	    //getMissedCalls accepts a start date, so change from timestamp to Date
        Date installationDate = new Date(this.installationTimestamp);

		// A new reader is made on each call; nothing is cached between calls.
		MissedCallReader missedCallReader = new MissedCallReader();

		List result = missedCallReader.getMissedCalls(installationDate);

		return result;
	}
	
	public List getMissedCalls()
	{
		return this.getMissedCallsSinceInstallation();
	}
}
