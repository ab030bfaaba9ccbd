package app.network;

import android.os.Build;

/**
 * The device's API level.
 */
public final class BuildInfo {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private BuildInfo() {
    }
}
