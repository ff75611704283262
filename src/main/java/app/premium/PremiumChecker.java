/*
 * Decides premium status by asking PurchaseManager about each catalog product in turn. One-time
 * purchases are checked first, and the search stops at the first product owned. Both product lists
 * are public and are built once, when the class loads, so other code can check the same products.
 */
package app.premium;

import com.zenrolio.foundation.applicationmanagement.market.Product;

import java.util.Arrays;
import java.util.List;

import app.purchase.PurchaseManager;

import products.ProductCatalog;

/**
 * Premium is active once any of the catalog's one-time purchases or subscriptions is purchased, as
 * PurchaseManager's purchase storage records it (the workbook is neither). BaseMainActivity answers
 * Flutter's isPurchased and isSubscribed from the same lists.
 */
public final class PremiumChecker {
    /**
     * Arrays.asList gives a fixed-size list: add or remove throws, while set would replace an
     * entry for every caller.
     */
    public static final List<Product> ONE_TIME_PURCHASES = Arrays.asList(
            ProductCatalog.getLifetimePurchase(), ProductCatalog.getLifetimePurchaseDiscount());
    public static final List<Product> SUBSCRIPTIONS = Arrays.asList(
            ProductCatalog.getMonthlySubscription(), ProductCatalog.getYearlySubscription(),
            ProductCatalog.getMonthlySubscriptionDiscount(), ProductCatalog.getYearlySubscriptionDiscount(),
            ProductCatalog.getMonthlySubscriptionTrial(), ProductCatalog.getYearlySubscriptionTrial());

    private PremiumChecker() {
    }

    public static boolean isPremiumActive() {
        return ownsAny(ONE_TIME_PURCHASES) || ownsAny(SUBSCRIPTIONS);
    }

    /**
     * Returns false for an empty list. Products are checked in list order, and the check stops at
     * the first purchased one.
     */
    public static boolean ownsAny(List<Product> products) {
        for (Product product : products) {
            if (PurchaseManager.requireInstance().isPurchased(product)) {
                return true;
            }
        }
        return false;
    }
}
