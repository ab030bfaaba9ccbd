package com.google.android.gms.internal.play_billing;

/**
 * Builder of a logged billing result ({@link p3_2}).
 */
public class o3_2 extends d2_2 {
    public o3_2() {
        super(new p3_2());
    }

    /** Sets the response code. */
    public void e(int code) {
        c();
        ((p3_2) k).code = code;
    }

    /** Sets the reason the result is logged. */
    public void d(int reason) {
        c();
        ((p3_2) k).reason = reason;
    }
}
