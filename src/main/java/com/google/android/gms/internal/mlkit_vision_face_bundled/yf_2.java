package com.google.android.gms.internal.mlkit_vision_face_bundled;

/**
 * Settings of the event log transport.
 */
public final class yf_2 {
}
