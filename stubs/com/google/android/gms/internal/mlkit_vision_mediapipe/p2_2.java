package com.google.android.gms.internal.mlkit_vision_mediapipe;

import android.util.Log;

/**
 * Stand-in for ML Kit's timing log (on-device ML is a host): v(label) names a measure, n(start)
 * logs the time since start, in milliseconds.
 */
public final class p2_2 {
    private final String label;

    private p2_2(String label) {
        this.label = label;
    }

    public static p2_2 v(String label) {
        return new p2_2(label);
    }

    public void n(long start) {
        Log.d("MLKit", label + ": " + (System.currentTimeMillis() - start) + " ms");
    }
}
