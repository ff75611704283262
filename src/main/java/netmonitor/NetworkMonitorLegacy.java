/*
 * Maps the active network info to a status: a missing or unconnected network gives UNDEFINED, and
 * otherwise its type picks Wi-Fi, cellular or Ethernet.
 */
package netmonitor;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.network2.NetworkStatus;

/**
 * Reads the type of the active network info, for releases before API 23.
 */
public final class NetworkMonitorLegacy implements NetworkMonitor {
    private final ConnectivityManager connectivityManager;

    public NetworkMonitorLegacy(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public NetworkStatus getStatus() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as UNDEFINED, not as its type.
        if (info == null || !info.isConnected()) {
            return NetworkStatus.UNDEFINED;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkStatus.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkStatus.CELLULAR;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkStatus.ETHERNET;
            // Other types, such as Bluetooth or VPN, end up here.
            default:
                return NetworkStatus.UNDEFINED;
        }
    }
}
