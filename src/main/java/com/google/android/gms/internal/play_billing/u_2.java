package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable list helper.
 */
public final class u_2 {
    /** The shared empty state. */
    public static final r_2 k = new r_2();

    private u_2() {
    }

    /** An unmodifiable copy of list. */
    public static List l(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
