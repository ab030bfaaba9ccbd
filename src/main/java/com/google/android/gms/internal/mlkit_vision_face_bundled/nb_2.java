package com.google.android.gms.internal.mlkit_vision_face_bundled;

/**
 * Details of a face detection run that go with its log event.
 */
public final class nb_2 {
}
