package app.billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * Callback delivering a billing result along with a list of com.android.billingclient.api.e_2
 * items.
 */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<com.android.billingclient.api.e_2> list);
}
