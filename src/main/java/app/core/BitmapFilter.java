package app.core;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The filter laid over the last camera frame while the camera switches: a strong blur.
 */
public final class BitmapFilter {

    public static Bitmap apply(Context context, Bitmap bitmap) {
        return BitmapCropper.blur(bitmap, 25.0f);
    }
}
