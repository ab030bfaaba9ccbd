package loader;

/**
 * Told how loading the emoji metadata ended; onFailed carries the cause of a failure.
 */
public abstract class LoadCallback {
    public abstract void onFailed(Throwable throwable);
}
