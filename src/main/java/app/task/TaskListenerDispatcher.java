/*
 * Delivers the outcome of a Task to one listener. The listener runs on an executor. Each
 * constructor fixes the kind by its listener type. dispatch picks one of four checks by kind and
 * posts a runnable to the executor. The lock guards only the read of the listener; execution
 * happens outside it. Example: a failed task that is not canceled posts for kinds 1 and 2, and
 * does nothing for kinds 0 and 3.
 */
package app.task;

import java.util.concurrent.Executor;

import app.dispatch.TaskRunnable;

import camera.control.FilterTask;

import concurrent.BackgroundExecutor;

import app.ui2.s2;

public final class TaskListenerDispatcher
{
    // 0: cancellation, 1: completion, 2: failure, 3: success listener
    public final int kind;
    public final Executor executor;
    public final Object lock;
    public final Object listener;
    
    /**
     * Each constructor makes its own lock, so dispatchers never block one another.
     */
    public TaskListenerDispatcher(BackgroundExecutor executor, s2 listener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.listener = listener;
    }
    
    public TaskListenerDispatcher(Executor executor, TaskCompletionListener taskCompletionListener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = taskCompletionListener;
    }
    
    public TaskListenerDispatcher(Executor executor, FailureListener onFailureListener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onFailureListener;
    }
    
    public TaskListenerDispatcher(Executor executor, SuccessListener onSuccessListener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onSuccessListener;
    }
    
    /**
     * Despite the name, this acts only on a canceled task; any other outcome posts nothing.
     */
    private final void notifyComplete(final Task task) {
        if (task.canceled) {
            synchronized (this.lock) {
                s2 listener = (s2)this.listener;
                if (listener == null) {
                    return;
                }
            }
            this.executor.execute(new FilterTask(5, this));
        }
    }
    
    /**
     * A canceled task counts as no failure, so kind 2 posts only for a task that is neither
     * successful nor canceled.
     */
    private final void notifyFailure(final Task task) {
        if (!task.isSuccessful()) {
            if (task.canceled) {
                return;
            }
            synchronized (this.lock) {
                FailureListener listener = (FailureListener)this.listener;
                if (listener == null) {
                    return;
                }
            }
            this.executor.execute(new TaskRunnable(this, task, 11, false));
        }
    }
    
    /**
     * Despite the name, this posts on every outcome, successful, failed or canceled, with no check
     * of the task.
     */
    private final void notifySuccess(final Task runnable) {
        synchronized (this.lock) {
            TaskCompletionListener taskCompletionListener = (TaskCompletionListener)this.listener;
            if (taskCompletionListener == null) {
                return;
            }
        }
        // The runnable gets this dispatcher, the task and code 10, and it runs later on the
        // executor thread.
        this.executor.execute(new TaskRunnable(this, runnable, 10, false));
    }
    
    public final void dispatch(final Task task) {
        switch (this.kind) {
            // Default covers kind 3, which only the SuccessListener constructor sets.
            default: {
                if (task.isSuccessful()) {
                    synchronized (this.lock) {
                        SuccessListener onSuccessListener = (SuccessListener)this.listener;
                        if (onSuccessListener == null) {
                            return;
                        }
                    }
                    this.executor.execute(new TaskRunnable(this, task, 12, false));
                    return;
                }
                // An unsuccessful task leaves the switch here, so no success runnable is posted.
                break;
            }
            case 2: {
                this.notifyFailure(task);
                return;
            }
            case 1: {
                this.notifySuccess(task);
                return;
            }
            case 0: {
                this.notifyComplete(task);
                return;
            }
        }
    }
}
