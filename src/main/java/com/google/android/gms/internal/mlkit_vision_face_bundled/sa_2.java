package com.google.android.gms.internal.mlkit_vision_face_bundled;

/**
 * Classification mode of the face detector.
 */
public enum sa_2 {
    ALL_CLASSIFICATIONS, NO_CLASSIFICATIONS
}
