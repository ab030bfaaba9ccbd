/*
 * Copies the six face detector options out of a ra_2 builder into final fields, so later builder
 * changes do not reach this object.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

/**
 * The face detector options of a log event, taken from their builder.
 */
public final class wa_2 {
    public final Object landmarkMode;
    public final Object classificationMode;
    public final Object performanceMode;
    public final Object contourMode;
    public final Object trackingEnabled;
    public final Object minFaceSize;

    public wa_2(ra_2 builder) {
        this.landmarkMode = builder.a;
        this.classificationMode = builder.b;
        this.performanceMode = builder.c;
        this.contourMode = builder.d;
        // Tracking comes from f and the smallest face size from e, not in letter order.
        this.trackingEnabled = builder.f;
        this.minFaceSize = builder.e;
    }
}
