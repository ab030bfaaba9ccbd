package support;

import android.os.Vibrator;

/**
 * The vibrator service, looked up once by the first view that needs it.
 */
public final class VibratorHolder {
    public static Vibrator vibrator;

    private VibratorHolder() {
    }
}
