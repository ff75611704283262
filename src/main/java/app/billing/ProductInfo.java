/*
 * Stores a response code and a debug message, both fixed at construction.
 */
package app.billing;

public final class ProductInfo {

    private final int responseCode;
    private final String debugMessage;

    public ProductInfo(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
