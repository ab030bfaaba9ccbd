package handler;

import android.os.Handler;

/**
 * Runs posted events on the thread of one handler.
 */
public final class LooperEventHandler {
    public final Handler handler;

    public LooperEventHandler(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
