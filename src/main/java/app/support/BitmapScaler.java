package app.support;

import android.graphics.Bitmap;

/**
 * Resizes a bitmap to an exact size, smoothing the pixels.
 */
public class BitmapScaler {

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }
}
