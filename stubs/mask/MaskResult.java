package mask;

import android.graphics.Bitmap;

/**
 * Stand-in for ML Kit's subject segmentation result (on-device ML is a host): the subject cut out
 * of the input, transparent elsewhere.
 */
public final class MaskResult {
    public final Bitmap bitmap;

    public MaskResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
