package com.google.android.gms.internal.mlkit_vision_face_bundled;

/**
 * A face detection event that is logged.
 */
public enum ob_2 {
    OPTIONAL_MODULE_FACE_DETECTION_CREATE
}
