package app.util;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.ss.camera.CameraApplication;

/**
 * Small string, preference and broadcast helpers.
 */
public class PathUtils {

    /** Joins the parts' text in order, e.g. a folder, a separator and a name. */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** True when the string resource resId reads exactly text. */
    public static boolean matchesString(Context context, int resId, String text) {
        return context.getString(resId).equals(text);
    }

    /** Sends intent to the receivers of packageContext's app only. */
    public static void sendBroadcast(Context context, Intent intent, Context packageContext) {
        intent.setPackage(packageContext.getPackageName());
        context.sendBroadcast(intent);
    }

    /** Reads an app setting for owner (the camera's capture manager); settings are app-wide. */
    public static boolean getBoolean(Object owner, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(CameraApplication.appContext).getBoolean(key, defValue);
    }

    public static String getString(Object owner, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(CameraApplication.appContext).getString(key, defValue);
    }
}
