package app.network;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the kind of network the device uses (0 unknown, 1 none, 2 wifi, 3 to 5 and 9 mobile
 * generations, 10 5G on an LTE core, ...) and tells listeners when it changes.
 */
public final class NetworkStateMonitor {
    public int networkType;
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Told the new network kind.
     */
    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }

    /**
     * Records type for monitor and tells its listeners, unless it is the kind already known.
     */
    public static void updateNetworkType(NetworkStateMonitor monitor, int type) {
        synchronized (monitor) {
            if (monitor.networkType == type) {
                return;
            }
            monitor.networkType = type;
        }
        for (Listener listener : monitor.listeners) {
            listener.onNetworkTypeChanged(type);
        }
    }
}
