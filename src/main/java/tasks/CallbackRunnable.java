package tasks;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * A job run later for its owner. Kind 5: the app's process lifecycle (ProcessLifecycleOwner)
 * reports pause, and then stop, once no activity is resumed, and started, any more.
 */
public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public CallbackRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ProcessLifecycleOwner process = (ProcessLifecycleOwner) owner;
            if (process.k == 0) {
                process.l = true;
                process.o.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
            if (process.j == 0 && process.l) {
                process.o.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                process.m = true;
            }
        }
    }
}
