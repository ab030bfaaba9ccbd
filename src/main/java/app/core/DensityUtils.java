package app.core;

import android.content.Context;
import android.content.res.Resources;

/**
 * Converts density-independent pixels to screen pixels, rounded to the nearest pixel. The forms
 * without a Context use the system display metrics.
 */
public class DensityUtils {
    public static int dpToPx(float dp) {
        return toPixels(Resources.getSystem().getDisplayMetrics().density, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return toPixels(context, dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dp2px(Context context, float dp) {
        return toPixels(context, dp);
    }

    public static int toPixels(Context context, float dp) {
        return toPixels(context.getResources().getDisplayMetrics().density, dp);
    }

    private static int toPixels(float density, float dp) {
        return (int) (dp * density + 0.5f);
    }
}
