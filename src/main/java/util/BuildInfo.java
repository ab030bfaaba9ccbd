package util;

import android.os.Build;

/**
 * The platform version the app runs on.
 */
public final class BuildInfo {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
