/*
 * Abstract store observer that keeps a per-instance test flag, plus a store name and license key
 * in static fields shared by every subclass instance and overwritten by each setter call.
 */
package app.purchase;

public abstract class MarketBase implements StoreObserver {

    private static String storeName;
    private static String licenseKey;

    private final boolean testMode;

    protected MarketBase(boolean testMode) {
        this.testMode = testMode;
    }

    public static void setStoreName(String storeName) {
        MarketBase.storeName = storeName;
    }

    public static void setLicenseKey(String licenseKey) {
        MarketBase.licenseKey = licenseKey;
    }
}
