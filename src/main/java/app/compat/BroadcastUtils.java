package app.compat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Receiver registration and permission calls that work the same on every Android version, on
 * top of {@link ContextCompat} and {@link ActivityCompat}.
 */
public final class BroadcastUtils {
    /** Flag for a receiver that only gets broadcasts sent inside this app. */
    private static final int RECEIVER_NOT_EXPORTED = 4;

    /**
     * Registers receiver with the given exported flags (2 exported, 4 not exported) where the
     * platform knows them. A null receiver returns the current sticky broadcast.
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.registerReceiver(receiver, filter, permission, null, flags);
        }
        return context.registerReceiver(receiver, filter, permission, null);
    }

    /** Registers a receiver for the app's own broadcasts, which are all sent to this package. */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return registerReceiver(context, receiver, filter, null, RECEIVER_NOT_EXPORTED);
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
