package com.google.android.gms.internal.play_billing;

import android.util.Log;

/**
 * Logging of the billing client.
 */
public final class t_2 {
    /** Number of processors, for sizing the billing worker pool. */
    public static final int a = Runtime.getRuntime().availableProcessors();

    private t_2() {
    }

    /** Logs that a billing log could not be built. */
    public static void h(String tag) {
        Log.w(tag, "Unable to create logging payload");
    }
}
