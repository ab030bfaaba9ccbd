/*
 * Maps a Lifecycle.State by ordinal: ordinal 1 gives ON_CREATE, 2 gives ON_START and 3 gives
 * ON_RESUME, and any other ordinal gives null.
 */
package androidx.lifecycle;

import kotlin.jvm.internal.Intrinsics;

public final class j_2 {
    public static Lifecycle.Event a(Lifecycle.State state) {
        Intrinsics.checkNotNullParameter(state, "state");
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
}
