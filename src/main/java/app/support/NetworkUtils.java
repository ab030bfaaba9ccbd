package app.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import com.ss.camera.MainActivity;

/**
 * Network state checks, and the package check of the camera screen.
 */
public class NetworkUtils {
    /** Package reports counted by the camera screen's handler between two checks. */
    public static int checkCount;

    /** True when an active network is connected. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    /**
     * Reads, off the UI thread, the package name written in the installed APK file and reports it
     * to the camera screen's handler (message 0), which compares it with the running package.
     */
    public static void start(MainActivity activity) {
        final Context context = activity.getApplicationContext();
        final MainActivity target = activity;
        new Thread(() -> {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(context.getApplicationInfo().sourceDir, 0);
            if (info != null && target.uiHandler != null) {
                Message message = Message.obtain(target.uiHandler, 0, info.packageName);
                target.uiHandler.sendMessage(message);
            }
        }).start();
    }
}
