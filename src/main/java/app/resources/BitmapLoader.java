package app.resources;

import com.camera.x.R;

import java.util.Arrays;

/**
 * Art of the blur and splash option lists, indexed by list position: the list icons (selected and
 * not), and for blur the mask shape with its mode (0 as is, -1 mirrored, other values scaled).
 */
public final class BitmapLoader {
    public static final int[] blurIcons = filled(27, R.drawable.blur_item_icon);
    public static final int[] blurIconsOff = filled(27, R.drawable.blur_item_icon_off);
    public static final int[] blurMasks = filled(27, R.drawable.blur_mask);
    public static final float[] blurMaskModes = new float[27];
    public static final int[] splashIcons = filled(31, R.drawable.splash_item_icon);
    public static final int[] splashIconsOff = filled(31, R.drawable.splash_item_icon_off);

    private BitmapLoader() {
    }

    private static int[] filled(int size, int resId) {
        int[] ids = new int[size];
        Arrays.fill(ids, resId);
        return ids;
    }
}
