// Stand-in for Play Billing's BillingClient (com.android.billingclient is not served here).
// It answers as a store where nothing has been bought: the connection comes up OK, product
// details come back empty, no purchase is owned, there is no history, and a purchase flow fails
// with BILLING_UNAVAILABLE. Only a test may change the answers, through the *ForTest hooks.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    private static List<ProductDetails> testProductDetails = Collections.emptyList();
    private static final Map<String, List<Purchase>> testOwnedPurchases = new HashMap<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the product details the store offers. */
    public static void setProductDetailsForTest(List<ProductDetails> productDetails) {
        testProductDetails = new ArrayList<>(productDetails);
    }

    /** Test hook: the purchases of the given product type the store reports as owned. */
    public static void setOwnedPurchasesForTest(String productType, List<Purchase> purchases) {
        testOwnedPurchases.put(productType, new ArrayList<>(purchases));
    }

    /** Test hook: back to the store where nothing is offered or owned. */
    public static void resetForTest() {
        testProductDetails = Collections.emptyList();
        testOwnedPurchases.clear();
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            for (ProductDetails details : testProductDetails) {
                if (details.getProductId().equals(product.productId) && details.getProductType().equals(product.productType)) {
                    found.add(details);
                }
            }
        }
        responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), ownedPurchases(params.productType));
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener responseListener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Purchase purchase : ownedPurchases(params.productType)) {
            records.add(new PurchaseHistoryRecord(purchase.getProducts()));
        }
        responseListener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), records);
    }

    /** No purchase can be made here: the flow ends with BILLING_UNAVAILABLE. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);
        listener.onPurchasesUpdated(result, null);
        return result;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        for (List<Purchase> purchases : testOwnedPurchases.values()) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchases.remove(purchase);
                    responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken);
                    return;
                }
            }
        }
        responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (List<Purchase> purchases : testOwnedPurchases.values()) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    purchase.acknowledge();
                    responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
                    return;
                }
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED));
    }

    private static List<Purchase> ownedPurchases(String productType) {
        List<Purchase> purchases = testOwnedPurchases.get(productType);
        return purchases == null ? new ArrayList<>() : new ArrayList<>(purchases);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }
}
