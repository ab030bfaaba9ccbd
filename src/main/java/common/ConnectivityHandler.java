/*
 * An Executor that posts each job to the main looper's queue, so jobs run later, one at a time, in
 * posting order.
 */
package common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs each job on the main thread.
 */
public final class ConnectivityHandler extends Handler implements Executor {

    public ConnectivityHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void execute(Runnable runnable) {
        post(runnable);
    }
}
