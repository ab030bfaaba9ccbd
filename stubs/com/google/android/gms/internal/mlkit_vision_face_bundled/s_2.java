package com.google.android.gms.internal.mlkit_vision_face_bundled;

/**
 * Stand-in for an ML Kit face-detection internal value (on-device ML is a host) made from one int
 * by app.ui.SpecialEffectsUtils.wrapUnmodifiable.
 */
public class s_2 {
    public final int value;

    public s_2(int value) {
        this.value = value;
    }
}
