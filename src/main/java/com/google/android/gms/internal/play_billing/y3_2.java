package com.google.android.gms.internal.play_billing;

/**
 * Details of a logged billing call: the kind of product or feature asked.
 */
public class y3_2 {
    public int kind;

    public static d2_2 q() {
        return new d2_2(new y3_2());
    }

    public static void r(y3_2 details, int kind) {
        details.kind = kind;
    }
}
