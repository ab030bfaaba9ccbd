package platform;

import android.os.Build;

/**
 * Stand-in for the video player's platform facts (outside code).
 */
public final class BuildInfo {
    public static final int sdkInt = Build.VERSION.SDK_INT;
}
