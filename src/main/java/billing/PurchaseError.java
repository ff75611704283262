/*
 * Reported through PurchaseStatusUpdater.onError; BaseMainActivity ignores every value.
 */
package billing;

/**
 * Why a purchase client could not answer: no store connection, a failed query, a failed purchase,
 * or a purchase flow the user left.
 */
public enum PurchaseError {
    FailedToConnect,
    FailedToQuery,
    FailedToPurchase,
    PurchaseFlowCanceled
}
