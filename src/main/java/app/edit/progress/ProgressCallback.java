package app.edit.progress;

/**
 * Receives the progress of a running save, 0 to 100.
 */
public interface ProgressCallback {
    void onProgress(int progress);
}
