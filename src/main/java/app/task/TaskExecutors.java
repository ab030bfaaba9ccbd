/*
 * Shared executors made once when the class loads and read from its static fields.
 */
package app.task;

import common.ConnectivityHandler;

import concurrent.BackgroundExecutor;

public abstract class TaskExecutors
{
    public static final ConnectivityHandler mainExecutor;
    public static final BackgroundExecutor poolExecutor;
    
    static {
        mainExecutor = new ConnectivityHandler();
        // mainExecutor carries the listeners added by TaskCompletionSource.
        poolExecutor = new BackgroundExecutor(3);
    }
}
