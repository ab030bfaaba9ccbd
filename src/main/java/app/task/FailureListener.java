package app.task;

/**
 * Callback handed the exception; kind 2 dispatchers hold one.
 */
public interface FailureListener {
    void onFailure(Exception exception);
}
