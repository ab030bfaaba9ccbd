package androidx.lifecycle;

import kotlin.jvm.internal.Intrinsics;

public final class j_2 {
    public static Lifecycle.Event a(Lifecycle.State state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Ordinals 1, 2 and 3 map to ON_CREATE, ON_START and ON_RESUME. Any other ordinal returns
        // null.
        int i = state.ordinal();
        if (i == 1) {
            return Lifecycle.Event.ON_CREATE;
        }
        if (i == 2) {
            return Lifecycle.Event.ON_START;
        }
        if (i != 3) {
            return null;
        }
        return Lifecycle.Event.ON_RESUME;
    }

    /**
     * The state the lifecycle is in right after {@code event}.
     */
    public static Lifecycle.State b(Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return Lifecycle.State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return Lifecycle.State.STARTED;
            case ON_RESUME:
                return Lifecycle.State.RESUMED;
            case ON_DESTROY:
                return Lifecycle.State.DESTROYED;
            default:
                throw new IllegalArgumentException(event + " has no target state");
        }
    }
}
