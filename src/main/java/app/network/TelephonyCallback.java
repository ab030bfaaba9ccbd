package app.network;

import android.telephony.TelephonyDisplayInfo;

/**
 * Told the display info of the mobile network once registered: an LTE network shown as 5G (NR
 * non-standalone) is reported to the monitor as 10, any other as 5 (4G).
 */
public final class TelephonyCallback extends android.telephony.TelephonyCallback
        implements android.telephony.TelephonyCallback.DisplayInfoListener {
    public final NetworkStateMonitor monitor;

    public TelephonyCallback(NetworkStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        boolean nr = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        NetworkStateMonitor.updateNetworkType(monitor, nr ? 10 : 5);
    }
}
