/*
 * A PurchaseClient for tests. It prices products by their SKU suffix, keeps the listener given to
 * queryProducts, and answers every purchase flow with a failure on that listener. It always
 * reports ready and supported.
 */
package app.purchase;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import billing.Product2;
import billing.PurchaseError;
import billing.PurchaseResult;

/** A test's own store: it prices each product, the discounted ones lower, and sells nothing. */
public final class PricingStore implements PurchaseClient {
    private PurchaseListener listener;

    @Override public PurchaseResult purchase(Product2 product) {
        boolean discounted = product.getSku().endsWith("_discount");
        // A SKU ending in _discount gets "2,99 €" and 2_990_000; any other SKU gets "4,99 €" and
        // 4_990_000. The number is the shown price times one million.
        return new PurchaseResult(product.getSku(), discounted ? "2,99 €" : "4,99 €", discounted ? 2_990_000 : 4_990_000, "EUR");
    }
    @Override public void queryProducts(List<? extends Product2> products, PurchaseListener listener) {
        this.listener = listener;
    }
    @Override public void launchPurchaseFlow(Activity activity, Product2 product) {
        // The listener is only set by queryProducts, so that call must come first.
        listener.onError(PurchaseError.FailedToPurchase);
    }
    @Override public boolean isReady() { return true; }
    @Override public boolean isSupported() { return true; }
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { }
}
