/*
 * Tracks ownership as a set of SKU strings, so any two product objects with the same SKU count as
 * one product.
 */
package billing;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the owned SKUs in memory only, so they are gone when the process ends.
 */
public final class InMemoryProductStorage implements ProductStorage {
    /**
     * Insertion-ordered; adding a SKU already held or removing an absent one changes nothing.
     */
    private final Set<String> skus = new LinkedHashSet<>();

    @Override
    public void add(Product2 product) {
        skus.add(product.getSku());
    }

    @Override
    public void remove(Product2 product) {
        skus.remove(product.getSku());
    }

    @Override
    public boolean contains(Product2 product) {
        return skus.contains(product.getSku());
    }
}
