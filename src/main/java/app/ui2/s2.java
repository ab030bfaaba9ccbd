package app.ui2;

import app.task.Task;
import app.task.TaskCompletionListener;
import app.task.TaskCompletionSource;

/**
 * One class for several small jobs, chosen by kind; k holds what the job works on. Kind 15 is the
 * parameters of a product details query (k: the products), and kind 19 cancels the task of a
 * completion source (k) once the task it listens to completes.
 */
public final class s2 implements TaskCompletionListener {
    public final int kind;
    public final Object k;

    public s2(int kind) {
        this(kind, null);
    }

    public s2(int kind, Object k) {
        this.kind = kind;
        this.k = k;
    }

    @Override
    public void onComplete(Task completed) {
        Task task = ((TaskCompletionSource) k).task;
        synchronized (task.lock) {
            // A task that has already finished keeps its outcome.
            if (task.done) {
                return;
            }
            task.done = true;
            task.canceled = true;
        }
        task.dispatcher.dispatch(task);
    }
}
