package app.core;

import android.content.Context;

/**
 * The network checks of {@link app.support.NetworkUtils}, asked the other way round.
 */
public class NetworkUtils extends app.support.NetworkUtils {
    /** True when no network is connected. */
    public static boolean isNetworkUnavailable(Context context) {
        return !isConnected(context);
    }

    public static boolean checkNetwork(Context context) {
        return isNetworkUnavailable(context);
    }
}
