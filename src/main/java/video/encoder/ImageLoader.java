package video.encoder;

import android.graphics.Bitmap;

/**
 * Takes the frames a preview decodes. A listener that shows no frames keeps the default, which
 * lets them go.
 */
public interface ImageLoader {
    default void onFrame(Bitmap frame) {
    }
}
