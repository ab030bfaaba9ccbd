package com.google.android.gms.internal.play_billing;

import android.util.Log;

/**
 * Logging of the billing client.
 */
public final class t_2 {
    private t_2() {
    }

    /** Logs that a billing log could not be built. */
    public static void h(String tag) {
        Log.w(tag, "Unable to create logging payload");
    }
}
