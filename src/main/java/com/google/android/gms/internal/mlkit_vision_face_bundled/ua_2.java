package com.google.android.gms.internal.mlkit_vision_face_bundled;

/**
 * Landmark mode of the face detector.
 */
public enum ua_2 {
    ALL_LANDMARKS, NO_LANDMARKS
}
