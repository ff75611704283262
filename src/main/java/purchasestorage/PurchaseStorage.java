/*
 * Implements ProductStorage over a KeyValueStore that holds one string set of SKUs under a single
 * key. add and remove each rewrite the whole set; contains only reads it. A product is known only
 * by its SKU, so two products sharing a SKU count as one owned item.
 */
package purchasestorage;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import app.android.PreferencesStorage;
import app.settings2.KeyValueStore;
import billing.Product2;
import billing.ProductStorage;

/**
 * Keeps the SKUs of owned products in the app's preferences, so they survive a restart.
 */
public final class PurchaseStorage implements ProductStorage {
    private static final String PURCHASED_SKUS_KEY = "purchased_products";

    private final KeyValueStore preferences = new PreferencesStorage();

    @Override
    public void add(Product2 product) {
        // The stored set belongs to SharedPreferences, so it is copied before it changes.
        Set<String> skus = new LinkedHashSet<>(readSkus());
        // Adding a SKU that is already stored leaves the set unchanged; removing one that is
        // absent does the same.
        skus.add(product.getSku());
        preferences.putStringSet2(PURCHASED_SKUS_KEY, skus);
    }

    @Override
    public void remove(Product2 product) {
        Set<String> skus = new LinkedHashSet<>(readSkus());
        skus.remove(product.getSku());
        preferences.putStringSet2(PURCHASED_SKUS_KEY, skus);
    }

    @Override
    public boolean contains(Product2 product) {
        return readSkus().contains(product.getSku());
    }

    private Set<String> readSkus() {
        // Before anything is stored, the empty default is returned, so contains is false and the
        // first add starts from nothing.
        return preferences.getStringSet2(PURCHASED_SKUS_KEY, Collections.<String>emptySet());
    }
}
