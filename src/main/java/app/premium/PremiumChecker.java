package app.premium;

import app.purchase.PurchaseManager;

import products.ProductCatalog;

/**
 * Premium is active once the catalog's premium product is purchased, as PurchaseManager's purchase
 * storage records it.
 */
public final class PremiumChecker {
    private PremiumChecker() {
    }

    public static boolean isPremiumActive() {
        return PurchaseManager.requireInstance().isPurchased(ProductCatalog.getPremiumProduct());
    }
}
