package app.core;

import java.util.Locale;

/**
 * Turns a stored key such as "nature" into the label shown for it, "Nature".
 */
public final class TextUtil {

    /** Returns text with its first letter in upper case; null gives "". */
    public static String format(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return text.substring(0, 1).toUpperCase(Locale.ROOT) + text.substring(1);
    }
}
