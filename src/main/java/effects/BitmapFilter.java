package effects;

import android.graphics.Bitmap;

/**
 * One entry of a filter list: makes the filtered image from a source bitmap, which is left as it
 * is. release() frees what the filter holds once its row or list is gone.
 */
public abstract class BitmapFilter {
    public abstract Bitmap apply(Bitmap source);

    public void release() {
    }
}
