package session;

/**
 * Told when a download task's keys have been loaded.
 */
public interface TaskListener {
    void onKeysLoaded();
}
