package netmonitor;

import app.network2.NetworkStatus;

/**
 * Reports the kind of network the device is connected through.
 */
public interface NetworkMonitor {
    /**
     * UNDEFINED when there is no active network or its kind is not one of the known ones.
     */
    NetworkStatus getStatus();
}
