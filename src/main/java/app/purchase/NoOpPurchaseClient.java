/*
 * Purchase client that does nothing: it reports neither ready nor supported, returns no purchase
 * result, and never calls the listener given to queryProducts.
 */
package app.purchase;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import billing.Product2;
import billing.PurchaseResult;

public class NoOpPurchaseClient implements PurchaseClient {
    @Override
    public PurchaseResult purchase(Product2 sku) {
        // PurchaseManager skips null results when it builds status snapshots, so this client
        // contributes none.
        return null;
    }

    @Override
    public void queryProducts(List<? extends Product2> skuList, PurchaseListener callback) {
    }

    @Override
    public void launchPurchaseFlow(Activity activity, Product2 sku) {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
