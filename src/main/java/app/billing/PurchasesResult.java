package app.billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * Pairs a BillingResult with a raw purchases list. Both are stored as given at construction and
 * returned unchanged by the getters.
 */
public final class PurchasesResult {
    private final BillingResult billingResult;
    private final List purchasesList;

    public PurchasesResult(BillingResult billingResult, List purchasesList) {
        this.purchasesList = purchasesList;
        this.billingResult = billingResult;
    }

    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    public final List getPurchasesList() {
        return this.purchasesList;
    }
}
