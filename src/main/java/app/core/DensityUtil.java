package app.core;

import android.content.Context;

public abstract class DensityUtil {
    // Converts dp to pixels, adding 0.5 for rounding by a later truncation.
    public static float dpToPx(Context context, float dp) {
        // Example: 10dp at density 2.0 gives 20.5, which an int cast makes 20.
        return dp * context.getResources().getDisplayMetrics().density + 0.5F;
    }
}
