/*
 * Callbacks for billing setup: one receives the BillingResult of a finished setup, the other is
 * called when the service connection is lost.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;

public interface BillingSetupListener {

    void onBillingServiceDisconnected();

    void onBillingSetupFinished(BillingResult billingResult);
}
