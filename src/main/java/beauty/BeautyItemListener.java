package beauty;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Hands results on to its delegate. Kind 2 holds the content an input method committed before
 * API 25: its content URI, description and link URI.
 */
public final class BeautyItemListener {
    /** A com.google.android.gms.internal.mlkit_vision_face_bundled.ra_2 that receives the result. */
    public Object delegate;
    /** The ui.ContentHost that AnimationEndListener's content swap puts its view into. */
    public Object contentHost;
    public Uri contentUri;
    public ClipDescription description;
    public Uri linkUri;

    public BeautyItemListener() {
    }

    public BeautyItemListener(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
