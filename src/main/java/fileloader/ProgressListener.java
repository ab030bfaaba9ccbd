package fileloader;

import task.DownloadTask;

/**
 * Told on the main thread how far a file download has come.
 */
public interface ProgressListener {
    void onEvent(DownloadTask task);
}
