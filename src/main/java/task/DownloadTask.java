package task;

import app.photo.DispatchHelper;

/**
 * The state of one file download: where it comes from and goes to, and how many of its bytes
 * are in (totalSize is -1 when the server sends no length).
 */
public class DownloadTask {
    public String url;
    public String requestUrl;
    public String fileName;
    public String filePath;
    /** 2 while the body is being received. */
    public int status;
    public long currentSize;
    public long totalSize = -1;

    /**
     * Counts len more bytes in and hands the task to listener, which reports it on the main
     * thread.
     */
    public static void updateProgress(DownloadTask task, long len, DispatchHelper listener) {
        task.currentSize += len;
        listener.postToMainThread(task);
    }
}
