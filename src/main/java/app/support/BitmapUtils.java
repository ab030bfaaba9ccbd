package app.support;

import android.graphics.Bitmap;

/**
 * Bitmap helpers for the beauty tools.
 */
public final class BitmapUtils {

    /** Frees bitmap's pixels unless it is null or already freed. */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
