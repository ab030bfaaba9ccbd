package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers the app's own receivers; from Android 13 on they are marked not exported, since only
 * this app sends their actions.
 */
public abstract class BroadcastUtils {
    /** Context.RECEIVER_NOT_EXPORTED */
    public static final int RECEIVER_NOT_EXPORTED = 4;

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
