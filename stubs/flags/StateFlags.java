package flags;

/**
 * Stand-in for the video player's state queries (outside code).
 */
public interface StateFlags {
    boolean isReady();

    boolean isCached();

    boolean isRunning();

    boolean isPaused();

    boolean isLocked();

    boolean isDefault();

    void setLevel(int level);

    void reset();
}
