package app.task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The outcome of an asynchronous job: a result, an exception, or cancellation. The first
 * completion wins. Listeners added before completion are queued in dispatcher and handed to
 * their executors when the task completes; listeners added later are handed on at once.
 */
public final class Task {
    public final Object lock = new Object();
    public final ListenerQueue dispatcher = new ListenerQueue();
    public boolean done;
    public boolean canceled;
    public Exception exception;
    public Object result;

    public final void setResult(Object value) {
        synchronized (lock) {
            if (done) {
                return;
            }
            done = true;
            result = value;
        }
        dispatcher.dispatch(this);
    }

    public final void setException(Exception e) {
        synchronized (lock) {
            if (done) {
                return;
            }
            done = true;
            exception = e;
        }
        dispatcher.dispatch(this);
    }

    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** The result of a successful task; a failed one throws with its exception as the cause. */
    public final Object getResult() {
        synchronized (lock) {
            if (!done) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new java.util.concurrent.CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new TaskStateException("Task failed", exception);
            }
            return result;
        }
    }

    public final boolean isSuccessful() {
        synchronized (lock) {
            return done && !canceled && exception == null;
        }
    }

    public final boolean isCanceled() {
        return canceled;
    }

    public final Task addOnSuccessListener(Executor executor, SuccessListener listener) {
        dispatcher.add(new TaskListenerDispatcher(executor, listener), this);
        return this;
    }

    /** Without an executor the listener runs on the main thread. */
    public final Task addOnCompleteListener(TaskCompletionListener listener) {
        return addListener(TaskExecutors.mainExecutor, listener);
    }

    /** Without an executor the listener runs on the main thread. */
    public final Task addOnFailureListener(FailureListener listener) {
        return addOnFailureListener(TaskExecutors.mainExecutor, listener);
    }

    public final Task addOnFailureListener(Executor executor, FailureListener listener) {
        dispatcher.add(new TaskListenerDispatcher(executor, listener), this);
        return this;
    }

    public final Task addListener(Executor executor, TaskCompletionListener listener) {
        dispatcher.add(new TaskListenerDispatcher(executor, listener), this);
        return this;
    }

    /** Listeners waiting for their task to complete. */
    public static final class ListenerQueue {
        private final List<TaskListenerDispatcher> queue = new ArrayList<>();

        final void add(TaskListenerDispatcher listener, Task task) {
            synchronized (task.lock) {
                if (!task.done) {
                    queue.add(listener);
                    return;
                }
            }
            listener.dispatch(task);
        }

        /** Hands every queued listener the completed task, once. */
        public final void dispatch(Task task) {
            List<TaskListenerDispatcher> pending;
            synchronized (task.lock) {
                pending = new ArrayList<>(queue);
                queue.clear();
            }
            for (TaskListenerDispatcher listener : pending) {
                listener.dispatch(task);
            }
        }
    }
}
