package app.photo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Keeps whether the device is online. An ActionReceiver of type 0 registered for connectivity
 * broadcasts updates it.
 */
public final class ConnectivityHandler {
    public static ConnectivityHandler instance;
    public volatile boolean connected = true;

    /** Registers the receiver once for the application. */
    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new ConnectivityHandler();
            context.getApplicationContext().registerReceiver(new ActionReceiver(0, instance),
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /** True unless the broadcast says there is no connectivity at all. */
    public static boolean fromIntent(Context context, Intent intent) {
        return !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
    }

    public static void update(ConnectivityHandler handler, boolean connected) {
        handler.connected = connected;
    }
}
