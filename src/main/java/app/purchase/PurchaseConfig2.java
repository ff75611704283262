/*
 * Bundles the billing client, the product storage, the product list and the in-house ad
 * configuration that PurchaseManager.initialize copies into the manager. defaultConfig pairs the
 * no-op client and no-op in-house configuration with in-memory storage and an empty product list.
 * Equality, hashing and toString cover all four parts in the same order; toString prints the name
 * InAppPurchaseConfig.
 */
package app.purchase;

import com.zenrolio.foundation.applicationmanagement.market.Product;

import java.util.List;

import kotlin.collections.CollectionsKt;

import billing.InMemoryProductStorage;
import billing.ProductStorage;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents purchase config used by [PurchaseManager].
 */
public class PurchaseConfig2 {
    /**
     * Has no members besides its constructors.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Stub purchase config, no purchases will be initialized with it.
     */
    public static final PurchaseConfig2 defaultConfig = new PurchaseConfig2(
            new NoOpPurchaseClient(),
            new InMemoryProductStorage(),
            CollectionsKt.emptyList(),
            new NoOpInHouseConfiguration()
    );

    private final PurchaseClient client;
    private final ProductStorage storage;
    private final List<Product> products;
    private final InHouseConfiguration inHouseConfiguration;

    public PurchaseConfig2(
            PurchaseClient client,
            ProductStorage storage,
            List<? extends Product> products,
            InHouseConfiguration inHouseConfiguration
    ) {
        // All four parts are required; a null argument throws before any field is set.
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(storage, "storage");
        Intrinsics.checkNotNullParameter(products, "products");
        Intrinsics.checkNotNullParameter(inHouseConfiguration, "inHouseConfiguration");
        this.client = client;
        this.storage = storage;
        // The caller's list is stored as given, without a copy, so later changes to it show
        // through getProducts.
        this.products = (List<Product>) products;
        this.inHouseConfiguration = inHouseConfiguration;
    }

    public final PurchaseClient getClient() {
        return this.client;
    }

    public final InHouseConfiguration getInHouseConfiguration() {
        return this.inHouseConfiguration;
    }

    public final List<Product> getProducts() {
        return this.products;
    }

    public final ProductStorage getStorage() {
        return this.storage;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseConfig2)) {
            return false;
        }
        PurchaseConfig2 inAppPurchaseConfig = (PurchaseConfig2) other;
        // Parts are compared with null-safe equals. NoOpPurchaseClient does not override equals,
        // so two configs built with separate new no-op clients are not equal.
        if (!Intrinsics.areEqual(this.client, inAppPurchaseConfig.client)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.storage, inAppPurchaseConfig.storage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.products, inAppPurchaseConfig.products)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inHouseConfiguration, inAppPurchaseConfig.inHouseConfiguration)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the same field order as equals, so equal configs produce equal hashes.
        return ((((this.client.hashCode() * 31) + this.storage.hashCode()) * 31) + this.products.hashCode()) * 31 + this.inHouseConfiguration.hashCode();
    }

    public String toString() {
        return "InAppPurchaseConfig(client=" + this.client + ", storage=" + this.storage + ", products=" + this.products + ", inHouseConfiguration=" + this.inHouseConfiguration + ')';
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
