package app.purchase;

import callbacks.PurchaseCallback;
import callbacks.PurchaseObserver;

/**
 * Combines the purchase observer and purchase callback interfaces.
 */
public interface StoreObserver extends PurchaseObserver, PurchaseCallback {
}
