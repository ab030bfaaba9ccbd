package app.task;

/**
 * A job that a click starts.
 */
public interface TaskRunner {

    void start();
}
