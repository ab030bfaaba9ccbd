package com.google.android.gms.internal.mlkit_vision_face_bundled;

/**
 * Stand-in for an ML Kit face-detection internal type (on-device ML is a host); only named by
 * app.ui.SpecialEffectsUtils.throwCastError.
 */
public class vg_2 {
}
