package app.support;

import android.util.Log;

/**
 * Writes a caught failure with its stack trace to the log.
 */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    public static void log(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
