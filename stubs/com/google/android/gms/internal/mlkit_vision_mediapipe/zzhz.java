package com.google.android.gms.internal.mlkit_vision_mediapipe;

import java.util.List;

/**
 * Stand-in for ML Kit's MediaPipe output callback (on-device ML is a host): receives the result
 * packets ({@link zzhv}) of one graph run.
 */
public interface zzhz {
    void zza(List packets);
}
