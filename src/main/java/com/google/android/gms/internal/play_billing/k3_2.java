package com.google.android.gms.internal.play_billing;

/**
 * Builder of a failed-call log ({@link l3_2}).
 */
public class k3_2 extends d2_2 {
    public k3_2() {
        super(new l3_2());
    }

    /** Sets the result of the call. */
    public void d(o3_2 result) {
        c();
        ((l3_2) k).result = (p3_2) result.a();
    }

    /** Sets the kind of call. */
    public void f(int type) {
        c();
        ((l3_2) k).type = type;
    }
}
