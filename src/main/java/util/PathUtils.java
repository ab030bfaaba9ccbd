package util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Arrays;

/**
 * Small helpers for building paths and strings, listing downloaded filters, in-app broadcasts
 * and blending values.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /** The parts joined into one string. */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** sb with the parts appended, as a string. */
    public static String join(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String joinPath(StringBuilder sb, Object... parts) {
        return join(sb, parts);
    }

    /** The files of the downloaded filter category name (files/filter/name), sorted by name. */
    public static String[] listFilterPaths(Context context, String name) {
        File[] files = new File(context.getFilesDir(), "filter" + File.separator + name).listFiles();
        if (files == null) {
            return new String[0];
        }
        Arrays.sort(files);
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        return paths;
    }

    /** Stores the current time under key. */
    public static void saveTimestamp(SharedPreferences.Editor editor, String key) {
        editor.putLong(key, System.currentTimeMillis()).apply();
    }

    /** Sends intent to the receivers of packageContext's own package only. */
    public static void sendBroadcast(Context context, Intent intent, Context packageContext) {
        intent.setPackage(packageContext.getPackageName());
        context.sendBroadcast(intent);
    }

    /** (end - start) * fraction + base: start to end at fraction, from base. */
    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    public static float combine(float end, float start, float fraction, float base) {
        return interpolate(end, start, fraction, base);
    }
}
