package ih;

import android.graphics.RectF;

import com.camera.x.R;

import java.util.Arrays;

/**
 * Art of the splash templates, indexed by template: the mask shape, its rotation mode, the overlay
 * (-1 for none) and, for the first six, a frame. scaleRect zooms a rect about its centre.
 */
public final class BitmapLoader {
    public static final int[] maskResIds = filled(31, R.drawable.splash_mask);
    public static final float[] rotations = new float[31];
    public static final int[] overlayResIds = filled(31, -1);
    public static final int[] frameResIds = filled(6, R.drawable.splash_frame);

    private BitmapLoader() {
    }

    private static int[] filled(int size, int value) {
        int[] ids = new int[size];
        Arrays.fill(ids, value);
        return ids;
    }

    /** Scales rect by factor about its centre. */
    public static void scaleRect(RectF rect, float factor) {
        float cx = rect.centerX(), cy = rect.centerY();
        float halfW = rect.width() * factor / 2f, halfH = rect.height() * factor / 2f;
        rect.set(cx - halfW, cy - halfH, cx + halfW, cy + halfH);
    }
}
