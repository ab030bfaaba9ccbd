package com.google.android.gms.internal.play_billing;

/**
 * Stand-in for ML Kit's subject segmenter options builder (on-device ML is a host).
 */
public final class a_2 {
    /**
     * Whether the result carries the subject cut out as a bitmap.
     */
    public boolean j;

    public a_2(byte unused) {
    }
}
