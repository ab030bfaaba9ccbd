package beauty;

/**
 * Hands results on to its delegate.
 */
public final class BeautyItemListener {
    /** A com.google.android.gms.internal.mlkit_vision_face_bundled.ra_2 that receives the result. */
    public Object delegate;
}
