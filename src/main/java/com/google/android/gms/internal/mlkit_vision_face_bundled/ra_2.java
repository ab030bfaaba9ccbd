package com.google.android.gms.internal.mlkit_vision_face_bundled;

/**
 * Receives the text a finished request reports (empty when it failed).
 */
public final class ra_2 {
    public String result;

    public void j(String text) {
        this.result = text;
    }
}
