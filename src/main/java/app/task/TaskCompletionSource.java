/*
 * Creates a Task and lets callers finish it with an exception. The second constructor also listens
 * on another task through the main executor.
 */
package app.task;

import app.ui2.s2;
import app.ui2.v0_2;

import base.DrawHandler;

public final class TaskCompletionSource
{
    public final Task task;
    
    public TaskCompletionSource() {
        this.task = new Task();
    }
    
    public final void setException(Exception e) {
        task.setException(e);
    }
    
    public TaskCompletionSource(v0_2 source) {
        this.task = new Task();
        final s2 callback = new s2(19, this);
        ((Task) source.k).addListener(TaskExecutors.mainExecutor, new v0_2(22, callback));
    }
    
    /**
     * A null exception is rejected before the lock is taken.
     */
    public final boolean trySetException(Exception e) {
        DrawHandler.checkNotNull("Exception must not be null", e);
        Object lock = task.lock;
        synchronized (lock) {
            // Only the first outcome counts: a task already done makes this return false and
            // leaves its exception unchanged.
            if (task.done) {
                return false;
            }
            task.done = true;
            task.exception = e;
        }
        // Listeners are dispatched after the lock is released, so they never run while it is held.
        task.dispatcher.dispatch(task);
        return true;
    }
}
