package com.google.android.gms.internal.mlkit_vision_mediapipe;

import java.nio.ByteBuffer;

/**
 * Stand-in for ML Kit's MediaPipe packet reader (on-device ML is a host).
 */
public final class zzhy {
    private zzhy() {
    }

    /** The mask's height. */
    public static int zza(zzhv packet) {
        return packet.height;
    }

    /** The mask's width. */
    public static int zzb(zzhv packet) {
        return packet.width;
    }

    /** Copies the mask into {@code buffer}. */
    public static void zzd(zzhv packet, ByteBuffer buffer) {
        ByteBuffer source = packet.data.duplicate();
        source.rewind();
        buffer.put(source);
        buffer.rewind();
    }
}
