package app.task;

/**
 * Callback for a finished task; kind 1 dispatchers hold one.
 */
public interface TaskCompletionListener {
    void onComplete(Task task);
}
