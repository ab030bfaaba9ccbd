package threading;

/**
 * Background thread of the app's executors; it runs its task at background priority.
 */
public final class WorkerThread extends Thread {
    public WorkerThread(Runnable runnable) {
        super(() -> {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        });
    }
}
