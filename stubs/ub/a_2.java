package ub;

import android.graphics.Bitmap;

/**
 * Stand-in for ML Kit's InputImage (on-device face detection host): the picture handed to the
 * face detector and how far it must be turned to stand upright.
 */
public class a_2 {
    public final Bitmap bitmap;
    public final int rotation;

    private a_2(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }

    public static a_2 a(int rotation, Bitmap bitmap) {
        return new a_2(bitmap, rotation);
    }
}
