/*
 * Adapts an Android Handler to Executor: each command is posted to the handler's queue and runs
 * later on its Looper thread, not the caller's.
 */
package app.photo;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    @Override
    public final void execute(Runnable command) {
        this.handler.post(command);
    }

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }
}
