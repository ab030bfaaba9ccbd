package app.support;

import android.util.Log;

/**
 * Stand-in for the app's analytics service (usage events sent to an outside analytics host).
 * Events are only written to the debug log; nothing leaves the device.
 */
public final class AnalyticsLogger {
    private static final String TAG = "AnalyticsLogger";

    public static void logEvent(String event) {
        Log.d(TAG, event);
    }

    public static void log(String event) {
        logEvent(event);
    }

    public static void logFilter(String filterName) {
        logEvent("filter " + filterName);
    }
}
