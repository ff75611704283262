/*
 * Kinds of network connection, each paired with a display label.
 */
package app.network2;

public enum NetworkStatus {
    UNDEFINED("Undefined"),
    WIFI("Wi-Fi"),
    CELLULAR("Cellular"),
    ETHERNET("Ethernet");

    private final String label;
    NetworkStatus(String label) {
        this.label = label;
    }
}
