package app.progress;

/**
 * Listener of a job's progress; implementations take the progress through their other callbacks.
 */
public interface ProgressListener {
}
