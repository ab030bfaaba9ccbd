/*
 * Wraps a ThreadPoolExecutor behind the plain ExecutorService interface, and every method forwards
 * its arguments and result to that pool unchanged. Because there is no extra logic, queuing,
 * rejection, shutdown and task results all behave exactly as the wrapped pool defines them.
 */
package executor;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegateExecutorService implements ExecutorService {
    public static final long keepAliveMillis = TimeUnit.SECONDS.toMillis(10);
    public static volatile int runCount;
    /**
     * Set once in the constructor and never reassigned. Every call below, including toString, goes
     * straight to it.
     */
    public final ExecutorService delegate;

    /**
     * Only a ThreadPoolExecutor is accepted, but it is stored under the narrower ExecutorService
     * type, so pool-specific settings are not reachable through this wrapper's own methods.
     */
    public DelegateExecutorService(ThreadPoolExecutor delegate) {
        this.delegate = delegate;
    }

    public final boolean awaitTermination(long timeout, TimeUnit tu) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, tu);
    }

    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.delegate.invokeAll(collection);
    }

    public final List invokeAll(Collection collection, long timeout, TimeUnit tu) throws InterruptedException {
        return this.delegate.invokeAll(collection, timeout, tu);
    }

    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(collection);
    }

    public final Object invokeAny(Collection collection, long timeout, TimeUnit tu) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(collection, timeout, tu);
    }

    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    public final void shutdown() {
        this.delegate.shutdown();
    }

    /**
     * Per the ExecutorService contract, the returned list holds the queued tasks that never
     * started.
     */
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    public final Future submit(Runnable runnable) {
        return this.delegate.submit(runnable);
    }

    public final String toString() {
        return this.delegate.toString();
    }

    public final Future submit(Runnable runnable, Object obj) {
        return this.delegate.submit(runnable, obj);
    }

    public final Future submit(Callable callable) {
        return this.delegate.submit(callable);
    }
}
