package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

import loader.LoadCallback;

/**
 * Hands a load's failure on to callback and then shuts down the executor the load ran on.
 */
public final class n_2 extends LoadCallback {
    public final LoadCallback callback;
    public final ThreadPoolExecutor executor;

    public n_2(LoadCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
