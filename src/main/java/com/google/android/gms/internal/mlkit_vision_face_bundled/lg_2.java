package com.google.android.gms.internal.mlkit_vision_face_bundled;

/**
 * Face detector options: j performance, k landmark, l classification and m contour mode (2 =
 * accurate / all), n the smallest face size, o whether faces are tracked.
 */
public final class lg_2 {
    public int j;
    public int k;
    public int l;
    public int m;
    public float n;
    public boolean o;
}
