package com.google.android.gms.internal.mlkit_vision_mediapipe;

import java.nio.ByteBuffer;

/**
 * Stand-in for a MediaPipe packet of ML Kit (on-device ML is a host): a mask of width x height
 * values made at a timestamp.
 */
public final class zzhv {
    final long timestamp;
    final int width;
    final int height;
    final ByteBuffer data;

    public zzhv(long timestamp, int width, int height, ByteBuffer data) {
        this.timestamp = timestamp;
        this.width = width;
        this.height = height;
        this.data = data;
    }

    /** The packet's timestamp. */
    public long zzb() {
        return timestamp;
    }
}
