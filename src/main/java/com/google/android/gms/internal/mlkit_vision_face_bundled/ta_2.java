package com.google.android.gms.internal.mlkit_vision_face_bundled;

/**
 * Contour mode of the face detector.
 */
public enum ta_2 {
    ALL_CONTOURS, NO_CONTOURS
}
