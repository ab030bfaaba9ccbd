/*
 * Holds a Runnable and the Executor paired with it as two final fields; it runs nothing itself.
 */
package app.async;

import java.util.concurrent.Executor;

public final class ExecutorTask {
    public final Executor executor;
    public final Runnable runnable;

    public ExecutorTask(Runnable runnable, Executor executor) {
        this.executor = executor;
        this.runnable = runnable;
    }
}
