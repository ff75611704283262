package callbacks;

/**
 * Called back about purchases; StoreObserver joins it with {@link PurchaseObserver}.
 */
public interface PurchaseCallback {
}
