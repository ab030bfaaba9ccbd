package com.google.android.gms.internal.mlkit_vision_face_bundled;

/**
 * Performance mode of the face detector.
 */
public enum va_2 {
    ACCURATE, FAST
}
