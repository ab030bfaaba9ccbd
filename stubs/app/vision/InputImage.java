package app.vision;

import android.graphics.Bitmap;

/**
 * Stand-in for ML Kit's input image (on-device ML is a host): a bitmap with its rotation.
 */
public final class InputImage {
    public final Bitmap bitmap;
    public final int rotation;

    private InputImage(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }

    public static InputImage fromBitmap(int rotation, Bitmap bitmap) {
        return new InputImage(bitmap, rotation);
    }
}
