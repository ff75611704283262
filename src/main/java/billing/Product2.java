/*
 * Identifies a product only by its SKU string, which both storage and price matching compare.
 */
package billing;

/**
 * A product sold through the store, known by its SKU.
 */
public interface Product2 {
    String getSku();
}
