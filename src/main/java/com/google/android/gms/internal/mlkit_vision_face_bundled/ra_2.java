package com.google.android.gms.internal.mlkit_vision_face_bundled;

/**
 * Receives the text a finished request reports (empty when it failed). As the face detector
 * options builder it holds a landmark, b classification, c performance, d contour mode, e the
 * smallest face size and f whether tracking is on.
 */
public final class ra_2 {
    public String result;
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;

    public void j(String text) {
        this.result = text;
    }
}
