/*
 * Holds one shared static POOL, built once with argument 4 when the class loads.
 */
package net.jalvovia.internal;

import com.google.android.gms.internal.mlkit_vision_mediapipe.j_2;

public abstract class HttpMethods {
    public static final j_2 POOL = new j_2(4);
}
