package app.task;

/**
 * Stand-in for a library's state queries of a job (outside code).
 */
public interface TaskFilter {
    boolean isCancelled();

    boolean isActive();

    boolean isOptional();

    boolean allowsSplit();

    boolean isSupported();

    boolean isReady();
}
