package app.utils;

import android.content.SharedPreferences;

/**
 * The helpers of {@link app.util.PathUtils}, and recording when something last happened.
 */
public class PathUtils extends app.util.PathUtils {

    /** Stores the current time in milliseconds under key. */
    public static void putCurrentTime(SharedPreferences.Editor editor, String key) {
        editor.putLong(key, System.currentTimeMillis()).apply();
    }

    public static void saveTimestamp(SharedPreferences.Editor editor, String key) {
        putCurrentTime(editor, key);
    }
}
