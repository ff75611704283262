/*
 * Contract for a store billing backend: querying products and reporting them through a
 * PurchaseListener, starting a purchase flow from an activity, reporting readiness and support,
 * and receiving activity results.
 */
package app.purchase;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import billing.Product2;
import billing.PurchaseResult;

public interface PurchaseClient {
    PurchaseResult purchase(Product2 sku);

    void queryProducts(List<? extends Product2> skuList, PurchaseListener callback);

    void launchPurchaseFlow(Activity activity, Product2 sku);

    boolean isReady();

    boolean isSupported();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    public static final class PurchaseClientDefaults {
        /**
         * Empty body, so a client that delegates here ignores activity results.
         */
        public static void onActivityResultDefault(PurchaseClient caller, int requestCode, int resultCode, Intent data) {

        }
    }
}
