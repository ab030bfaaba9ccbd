package com.google.android.gms.internal.mlkit_vision_face_bundled;

/**
 * Kind of the face detection module that logs.
 */
public enum mb_2 {
    TYPE_THICK
}
