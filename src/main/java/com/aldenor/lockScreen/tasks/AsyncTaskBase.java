/*
 * Base for tasks that compute through the TaskScheduler and then report back. execute wraps the
 * task and its arguments in a BackgroundWorkExecutor, which passes the doInBackground result to
 * onPostExecute via UIWorkExecutor.
 */
package com.aldenor.lockScreen.tasks;

import com.aldenor.core.DependencyManager;
import com.aldenor.utils.TaskScheduler;

public abstract class AsyncTaskBase
{
    public void execute(Object... args)
    {
        TaskScheduler scheduler = DependencyManager.get(TaskScheduler.class);
        scheduler.execute(new BackgroundWorkExecutor(this, args));
    }

    protected abstract Object doInBackground(Object... args);
    protected abstract void onPostExecute(Object fireEvent);
}
