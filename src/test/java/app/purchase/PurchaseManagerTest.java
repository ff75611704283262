/*
 * Builds PurchaseManager from a config holding a test store client, an in-memory storage and three
 * catalog products. The test then plays the store by calling the listener the manager handed to
 * queryProducts. The tests use store.listener right after initialize, so they rely on initialize
 * calling queryProducts. Before and after steps both clear the singleton, so each test initializes
 * its own manager.
 */
package app.purchase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zenrolio.foundation.applicationmanagement.market.Product;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import billing.InMemoryProductStorage;
import billing.Product2;
import billing.PurchaseResult;
import products.ProductCatalog;
import purchase.PurchaseConfig;

/**
 * PurchaseManager reconciles its storage with what the store reports once products are loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {
    /**
     * These products are passed to the manager and also reported back as loaded, so the store
     * knows all three.
     */
    private final List<Product> products = Arrays.asList(
            ProductCatalog.getMonthlySubscription(),
            ProductCatalog.getYearlySubscription(),
            ProductCatalog.getLifetimePurchase());
    /**
     * JUnit builds a new test instance per test, so each test gets an empty storage and a fresh
     * store.
     */
    private final InMemoryProductStorage storage = new InMemoryProductStorage();
    private final StoreClient store = new StoreClient();

    @Before
    public void startPurchases() {
        // Cleared before each test too, in case an earlier test class left a manager behind.
        PurchaseManager.setInstance(null);
    }

    // The manager is process-wide: later test classes' applications initialize it again.
    @After
    public void stopPurchases() {
        PurchaseManager.setInstance(null);
    }

    @Test
    public void aProductTheStoreOwnsIsStoredAsPurchased() {
        PurchaseManager.initialize(new PurchaseConfig(store, storage, products, new NoOpInHouseConfiguration()));
        PurchaseManager manager = PurchaseManager.requireInstance();
        // Before the store answers, nothing counts as purchased.
        assertFalse(manager.isPurchased(ProductCatalog.getYearlySubscription()));

        // The store reports all three products loaded and owns only the yearly SKU. The manager
        // must write that ownership into its storage.
        store.listener.onProductsLoaded(products, Collections.singletonList(ProductCatalog.getYearlySubscription().getSku()));

        assertTrue(manager.isPurchased(ProductCatalog.getYearlySubscription()));
        // A product that is loaded but not owned stays unpurchased.
        assertFalse(manager.isPurchased(ProductCatalog.getMonthlySubscription()));
    }

    @Test
    public void aStoredProductTheStoreNoLongerOwnsIsRemoved() {
        // The storage starts with the lifetime product, as if it had been bought earlier.
        storage.add(ProductCatalog.getLifetimePurchase());
        PurchaseManager.initialize(new PurchaseConfig(store, storage, products, new NoOpInHouseConfiguration()));

        // An empty owned list means the store owns nothing, so the stored lifetime product must be
        // removed.
        store.listener.onProductsLoaded(products, Collections.<String>emptyList());

        assertFalse(PurchaseManager.requireInstance().isPurchased(ProductCatalog.getLifetimePurchase()));
    }

    /** The store side: keeps the listener PurchaseManager hands over, so the test can answer for the store. */
    private static final class StoreClient implements PurchaseClient {
        /**
         * Stays null until the manager calls queryProducts.
         */
        PurchaseListener listener;

        @Override
        public PurchaseResult purchase(Product2 sku) {
            // No price is given; these tests never ask for one.
            return null;
        }

        @Override
        public void queryProducts(List<? extends Product2> skuList, PurchaseListener callback) {
            listener = callback;
        }

        @Override
        public void launchPurchaseFlow(Activity activity, Product2 sku) {
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public boolean isSupported() {
            return true;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }
    }
}
