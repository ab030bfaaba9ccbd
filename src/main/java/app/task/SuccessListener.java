package app.task;

/**
 * Callback for a successful task; kind 3 dispatchers hold one.
 */
public interface SuccessListener
{
    void onSuccess(Object task);
}
