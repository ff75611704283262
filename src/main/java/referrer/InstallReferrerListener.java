/*
 * Receives what the connector reports: referrer details, or one of four unavailable or disconnect
 * outcomes.
 */
package referrer;

public interface InstallReferrerListener {
    void onReferrerReceived(String referrer, boolean attempts, long beginTimestamp, long endTimestamp);

    void onServiceUnavailable();

    void onServiceDisconnected();

    void onFeatureNotSupported();

    void onReferrerUnavailable();
}
