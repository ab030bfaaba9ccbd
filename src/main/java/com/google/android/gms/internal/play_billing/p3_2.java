package com.google.android.gms.internal.play_billing;

/**
 * A logged billing result: response code, debug message and reason.
 */
public class p3_2 {
    public int code;
    public String message;
    public int reason;

    public static o3_2 r() {
        return new o3_2();
    }

    public static void t(p3_2 result, String message) {
        result.message = message;
    }
}
