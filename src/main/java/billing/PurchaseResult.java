/*
 * Immutable holder for one store price: the fields are set once in the constructor and read
 * through getters, and BaseMainActivity matches results to products by SKU.
 */
package billing;

/**
 * The store's price of one product: SKU, formatted price, price in micros and currency code.
 */
public final class PurchaseResult {
    private final String sku;
    private final String formattedPrice;
    /**
     * Millionths of the currency unit, so a price of 1.99 is held as 1990000.
     */
    private final long priceMicros;
    private final String currencyCode;

    public PurchaseResult(String sku, String formattedPrice, long priceMicros, String currencyCode) {
        this.sku = sku;
        this.formattedPrice = formattedPrice;
        this.priceMicros = priceMicros;
        this.currencyCode = currencyCode;
    }

    public String getSku() {
        return sku;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * Overrides Object.toString to print all four fields.
     */
    public String toString() {
        return "PurchaseResult(sku=" + sku + ", formattedPrice=" + formattedPrice + ", priceMicros=" + priceMicros + ", currencyCode=" + currencyCode + ')';
    }
}
