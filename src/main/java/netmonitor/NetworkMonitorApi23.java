/*
 * Reads the active network's capabilities and maps the first matching transport to a status,
 * checking Wi-Fi, then cellular, then Ethernet; anything else gives UNDEFINED.
 */
package netmonitor;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.network2.NetworkStatus;

/**
 * Reads the transports of the active network (API 23 and later).
 */
public final class NetworkMonitorApi23 implements NetworkMonitor {
    private final ConnectivityManager connectivityManager;

    public NetworkMonitorApi23(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public NetworkStatus getStatus() {
        Network network = connectivityManager.getActiveNetwork();
        // getActiveNetwork and getNetworkCapabilities can each return null, for example with no
        // connection, and both cases end in UNDEFINED.
        NetworkCapabilities capabilities = network == null ? null : connectivityManager.getNetworkCapabilities(network);
        if (capabilities == null) {
            return NetworkStatus.UNDEFINED;
        }
        // A network with several transports reports the first one in this order, so Wi-Fi plus
        // cellular gives WIFI.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkStatus.WIFI;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkStatus.CELLULAR;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkStatus.ETHERNET;
        }
        return NetworkStatus.UNDEFINED;
    }
}
