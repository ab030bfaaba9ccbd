package androidx.lifecycle;

import kotlin.jvm.internal.Intrinsics;

public final class ObserverWithState {
    public Lifecycle.State a;
    public LifecycleEventObserver b;
    public final void a(LifecycleOwner owner, Lifecycle.Event event) {
        Lifecycle.State newState = event.getTargetState();
        Lifecycle.State state1 = this.a;
        Intrinsics.checkNotNullParameter(state1, "state1");
        // While onStateChanged runs, a holds the lower state. a becomes newState only if it returns
        // normally.
        if (newState.compareTo(state1) < 0) {
            state1 = newState;
        }
        this.a = state1;
        this.b.onStateChanged(owner, event);
        this.a = newState;
    }
}
