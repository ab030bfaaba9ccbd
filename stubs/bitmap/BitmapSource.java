package bitmap;

import android.graphics.Bitmap;

/**
 * Stand-in for the image library's bitmap pool (outside code): hands out bitmaps and takes them
 * back.
 */
public interface BitmapSource {
    Bitmap obtainBitmap(int width, int height, Bitmap.Config config);

    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    void releaseBitmap(Bitmap bitmap);
}
