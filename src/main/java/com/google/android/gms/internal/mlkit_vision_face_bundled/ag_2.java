package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;

/**
 * The transport a logger writes its events to, for a context and transport settings.
 */
public final class ag_2 {
    public final Context context;
    public final yf_2 settings;

    public ag_2(Context context, yf_2 settings) {
        this.context = context;
        this.settings = settings;
    }
}
