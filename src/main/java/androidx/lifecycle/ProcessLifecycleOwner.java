/*
 * Tracks process-wide foreground state for activities: a() counts resumes in k and, on the first
 * one, either sends ON_RESUME once to registry o or cancels the pending callback p on handler n.
 */
package androidx.lifecycle;

import app.photo.DispatchHelper;

import android.os.Handler;

import tasks.CallbackRunnable;
import kotlin.jvm.internal.Intrinsics;

/**
 * ProcessLifecycleOwner is used through the single instance r. Counters k and j are shared by
 * every activity that reports to it.
 */
public final class ProcessLifecycleOwner implements LifecycleOwner {
    public static final ProcessLifecycleOwner r = new ProcessLifecycleOwner();
    public int k;
    public boolean l = true;
    public int j;
    public boolean m = true;
    public final LifecycleRegistry o = new LifecycleRegistry(this);
    public final CallbackRunnable p = new CallbackRunnable(5, this);
    public final DispatchHelper q = new DispatchHelper(3, this);
    public Handler n;

    /**
     * Only the step of k to 1 acts; the else branch needs n set beforehand, because checkNotNull
     * throws on null.
     */
    public final void a() {
        int i = this.k + 1;
        this.k = i;
        if (i == 1) {
            if (this.l) {
                this.o.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                this.l = false;
            } else {
                Handler handler = this.n;
                Intrinsics.checkNotNull(handler);
                handler.removeCallbacks(this.p);
            }
        }
    }

    @Override // androidx.lifecycle.LifecycleOwner
    public final LifecycleRegistry getLifecycle() {
        return this.o;
    }
}
