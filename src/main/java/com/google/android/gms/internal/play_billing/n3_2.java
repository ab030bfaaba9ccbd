package com.google.android.gms.internal.play_billing;

/**
 * Log of a billing call that succeeded: the kind of call, its details and its broadcast action.
 */
public class n3_2 {
    public int type;
    public y3_2 details;
    public r3_2 action;

    public static d2_2 r() {
        return new d2_2(new n3_2());
    }

    public static void q(n3_2 log, int type) {
        log.type = type;
    }

    public static void u(n3_2 log, y3_2 details) {
        log.details = details;
    }
}
