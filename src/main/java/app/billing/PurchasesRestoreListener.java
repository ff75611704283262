package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Callback delivering a billing result together with the purchases returned by a restore request.
 */
public interface PurchasesRestoreListener {
    void onRestorePurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
