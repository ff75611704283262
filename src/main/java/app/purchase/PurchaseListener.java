/*
 * Callbacks a purchase client uses to report the loaded products with the owned SKUs, a completed
 * purchase, or an error.
 */
package app.purchase;

import java.util.List;

import billing.Product2;
import billing.PurchaseError;

public interface PurchaseListener {
    void onProductsLoaded(List<? extends Product2> products, List<String> purchases);

    void onPurchased(Product2 sku);

    void onError(PurchaseError error);
}
