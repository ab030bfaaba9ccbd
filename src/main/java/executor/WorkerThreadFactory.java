/*
 * Creates each thread as a WorkerThread running the given task, with no further setup.
 */
package executor;

import threading.WorkerThread;

import java.util.concurrent.ThreadFactory;

public final class WorkerThreadFactory implements ThreadFactory {
    public final Thread newThread(Runnable runnable) {
        return new WorkerThread(runnable);
    }
}
