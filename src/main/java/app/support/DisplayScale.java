package app.support;

import android.content.res.Resources;

/**
 * The system's current text scale (density times font scale), kept up to date on configuration
 * changes.
 */
public final class DisplayScale {
    public static float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
}
