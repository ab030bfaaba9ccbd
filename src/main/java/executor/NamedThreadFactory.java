/*
 * Builds named threads. Each runnable is wrapped, the wrapper is handed to a delegate factory that
 * creates the thread, and the thread is then renamed from a prefix and a per-factory counter.
 */
package executor;

import com.google.android.gms.internal.play_billing.w0_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final ThreadFactory delegate;
    public final String namePrefix;
    public final ThreadPolicy threadPolicy;
    public final AtomicInteger threadCount;

    public NamedThreadFactory(WorkerThreadFactory delegate, String namePrefix, boolean daemon) {
        ThreadPolicy threadPolicy = ThreadPolicy.DEFAULT;
        this.threadCount = new AtomicInteger();
        this.delegate = delegate;
        this.namePrefix = namePrefix;
        this.threadPolicy = threadPolicy;
        this.daemon = daemon;
    }

    public final Thread newThread(Runnable runnable) {
        w0_2 wrapped = new w0_2(this, runnable, 26, false);
        Thread newThread = this.delegate.newThread(wrapped);
        // The atomic counter starts at 0, so concurrent calls get distinct numbers. With prefix
        // "source", the first two threads are glide-source-thread-0 and glide-source-thread-1.
        newThread.setName("glide-" + this.namePrefix + "-thread-" + this.threadCount.getAndIncrement());
        return newThread;
    }
}
