/*
 * Implemented by listeners; BaseMainActivity keeps the prices from onStatusUpdate and forwards
 * consumed and purchased products to Flutter, ignoring errors and owned products.
 */
package billing;

import java.util.List;

/**
 * Told by PurchaseManager about prices, errors and changes of ownership.
 */
public interface PurchaseStatusUpdater {
    void onStatusUpdate(List<PurchaseResult> results);

    void onError(PurchaseError error);

    void onProductOwned(Product2 product);

    void onProductConsumed(Product2 product);

    void onProductPurchased(Product2 product);
}
