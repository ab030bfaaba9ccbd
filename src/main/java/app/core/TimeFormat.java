package app.core;

import java.util.Locale;

/**
 * Formats durations for display.
 */
public abstract class TimeFormat {
    /**
     * {@code ms} as minutes and seconds, for example 83500 as "01:23".
     */
    public static String format(long ms) {
        return String.format(Locale.US, "%02d:%02d", ms / 60000L, ms / 1000L % 60L);
    }
}
