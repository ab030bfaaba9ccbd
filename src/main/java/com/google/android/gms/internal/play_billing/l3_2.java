package com.google.android.gms.internal.play_billing;

/**
 * Log of a billing call that failed: the kind of call, its result and its details.
 */
public class l3_2 {
    public int type;
    public p3_2 result;
    public y3_2 details;

    public static k3_2 t() {
        return new k3_2();
    }

    public static void y(l3_2 log, y3_2 details) {
        log.details = details;
    }
}
