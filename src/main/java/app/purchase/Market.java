/*
 * Lists four app stores, each paired with the package name of its store app, which getPackageName
 * returns.
 */
package app.purchase;

public enum Market {
    AMAZON("com.amazon.venezia"),
    GOOGLE("com.android.vending"),
    HUAWEI("com.huawei.appmarket"),
    SAMSUNG("com.sec.android.app.samsungapps");

    private final String packageName;

    Market(String packageName) {
        this.packageName = packageName;
    }

    public final String getPackageName() {
        return this.packageName;
    }
}
