package callbacks;

/**
 * Observes purchases; StoreObserver joins it with {@link PurchaseCallback}.
 */
public interface PurchaseObserver {
}
