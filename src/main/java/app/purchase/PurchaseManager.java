/*
 * Process-wide singleton that wraps a purchase client; initialize builds it from a
 * PurchaseConfig2, and the constructor immediately asks the client to query the configured
 * products. The client's callbacks drive all state: a loaded inventory is reconciled against the
 * product storage, a purchase is stored and broadcast, and an error may mark initialization as
 * failed. When a status updater is added it gets an immediate snapshot if the client is ready, a
 * connection error if initialization failed, and otherwise nothing until the next inventory load.
 */
package app.purchase;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import com.zenrolio.androidx.lifecycle.Lifecycle;
import com.zenrolio.foundation.applicationmanagement.market.Product;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import platform.AppLogger;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import billing.Product2;
import billing.ProductStorage;
import billing.PurchaseError;
import billing.PurchaseResult;
import billing.PurchaseStatusUpdater;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A wrapper around {@link PurchaseClient}. Provides pub/sub for purchase events.
 */
public final class PurchaseManager {
    /**
     * Set by initialize; requireInstance throws until then.
     */
    private static PurchaseManager instance;
    public static final Companion companion = new Companion(null);

    /**
     * Rebuilt on each inventory load. It holds configured products that were removed from storage
     * as consumed, or that appear in the loaded list without a purchase; products found among the
     * purchases are not added.
     */
    private final Set<Product2> purchasedProducts;
    private final List<PurchaseStatusUpdater> listeners;
    private final PurchaseClient client;
    private final List<Product> products;
    private final ProductStorage storage;
    private final InHouseConfiguration inHouseConfiguration;
    /**
     * Set to true when an error arrives while purchasedProducts is empty; every inventory load
     * resets it to false.
     */
    private boolean initializationFailed;

    public PurchaseManager(PurchaseClient client, ProductStorage storage, List products, InHouseConfiguration inHouseConfiguration, DefaultConstructorMarker marker) {
        this(client, storage, products, inHouseConfiguration);
    }

    private PurchaseManager(PurchaseClient client, ProductStorage storage, List<? extends Product> products, InHouseConfiguration inHouseConfiguration) {
        this.client = client;
        this.storage = storage;
        this.products = (List<Product>) products;
        this.inHouseConfiguration = inHouseConfiguration;

        this.purchasedProducts = new LinkedHashSet<>();
        this.listeners = new ArrayList<>();

        // The query starts in the constructor, so callbacks may arrive before any updater is
        // registered; updaters added later catch up through addStatusUpdater.
        client.queryProducts(products, new PurchaseListener() {
            @Override
            public void onPurchased(Product2 sku) {
                Intrinsics.checkNotNullParameter(sku, "product");
                // Storage is updated before listeners are told, so isPurchased already returns
                // true inside onProductPurchased.
                PurchaseManager.getStorage(PurchaseManager.this).add(sku);
                PurchaseManager.onPurchased(PurchaseManager.this, sku);
            }

            @Override
            public void onError(PurchaseError error) {
                Intrinsics.checkNotNullParameter(error, "error");
                // purchasedProducts is also empty before any inventory has loaded, so an early
                // error marks failure; listeners are notified in every case.
                if (PurchaseManager.getPurchasedProducts(PurchaseManager.this).isEmpty()) {
                    PurchaseManager.setInitializationFailed(PurchaseManager.this, true);
                }
                Iterator<PurchaseStatusUpdater> iterator = PurchaseManager.getListeners(PurchaseManager.this).iterator();
                while (iterator.hasNext()) {
                    ((PurchaseStatusUpdater) iterator.next()).onError(error);
                }
            }

            @Override
            public void onProductsLoaded(List<? extends Product2> products, List<String> purchases) {
                Intrinsics.checkNotNullParameter(products, "productsList");
                Intrinsics.checkNotNullParameter(purchases, "purchases");
                // A successful load clears any earlier failure before the inventory is reconciled.
                PurchaseManager.setInitializationFailed(PurchaseManager.this, false);
                PurchaseManager.processInventory(PurchaseManager.this, products, purchases);
            }
        });
    }

    private boolean isStoredPurchase(Product2 product) {
        return storage.contains(product);
    }

    /**
     * Answers from storage only, not from the client, so the result reflects the last
     * reconciliation or purchase callback.
     */
    public boolean isPurchased(Product2 product) {
        Intrinsics.checkNotNullParameter(product, "product");
        return storage.contains(product);
    }

    /**
     * Builds one snapshot by calling client.purchase for each configured product and dropping null
     * results, then hands the same list to every updater. With three products where the client
     * returns a result for two, each updater receives a two-element list.
     */
    private void sendStatusUpdates(List<? extends PurchaseStatusUpdater> statusUpdaters) {
        Iterable<Product> iterable = (Iterable<Product>) products;
        Collection collection = new ArrayList();
        for (Product product : iterable) {
            PurchaseResult purchaseResult = client.purchase(product);
            if (purchaseResult != null) {
                collection.add(purchaseResult);
            }
        }
        List list = CollectionsKt.toList(collection);
        Iterator<? extends PurchaseStatusUpdater> iterator = statusUpdaters.iterator();
        while (iterator.hasNext()) {
            ((PurchaseStatusUpdater) iterator.next()).onStatusUpdate(list);
        }
    }

    private void notifyOwned(Product2 product) {
        Iterator<PurchaseStatusUpdater> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ((PurchaseStatusUpdater) iterator.next()).onProductOwned(product);
        }
    }

    private void notifyConsumed(Product product) {
        Iterator<PurchaseStatusUpdater> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ((PurchaseStatusUpdater) iterator.next()).onProductConsumed(product);
        }
    }

    private void notifyPurchased(Product2 product) {
        Iterator<PurchaseStatusUpdater> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ((PurchaseStatusUpdater) iterator.next()).onProductPurchased(product);
        }
    }

    /**
     * Walks the configured products, not the loaded ones. A stored product missing from purchases
     * is removed, reported consumed and collected. A purchased SKU that is not stored is added and
     * reported owned. A stored and purchased product is left alone. An unstored, unpurchased
     * product in the loaded list is collected, and anything else is logged as unknown. The SKU
     * android.test.purchased stays in storage even when absent from purchases.
     */
    private void refreshPurchases(List<? extends Product2> products, List<String> purchases) {
        // Cleared first, so products collected by an earlier load do not carry over.
        purchasedProducts.clear();
        for (Product product : this.products) {
            if (isStoredPurchase(product) && !purchases.contains(product.getSku())) {
                if (!Intrinsics.areEqual("android.test.purchased", product.getSku())) {
                    storage.remove(product);
                    notifyConsumed(product);
                    purchasedProducts.add(product);
                }
            } else {
                if (purchases.contains(product.getSku())) {
                    if (!isStoredPurchase(product)) {
                        storage.add(product);
                        notifyOwned(product);
                    }
                } else if (products.contains(product)) {
                    purchasedProducts.add(product);
                } else {
                    AppLogger.getInstance().getLogger().log("Found unknown sku: " + product.getSku() + " ");
                }
            }
        }
        // Every registered updater gets a fresh snapshot after each reconciliation.
        sendStatusUpdates(listeners);
    }

    public boolean isClientReady() {
        return client.isReady();
    }

    public final InHouseConfiguration getInHouseConfiguration() {
        return inHouseConfiguration;
    }

    public boolean isBillingSupported() {
        return client.isSupported();
    }

    /**
     * Takes Object and casts it, so passing anything other than an Activity throws
     * ClassCastException.
     */
    public void launchPurchaseFlow(Object activity, Product2 product) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(product, "product");
        client.launchPurchaseFlow((Activity) activity, product);
    }

    public void onActivityResult(int requestCode, int resultCode, Object data) {
        client.onActivityResult(requestCode, resultCode, (Intent) data);
    }

    /**
     * Registers the updater and passes Lifecycle.whenDestroyed a callback that removes it from
     * listeners, then sends the catch-up signal chosen below.
     */
    public final void addStatusUpdater(LifecycleOwner lifecycleOwner, final PurchaseStatusUpdater statusUpdater) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(statusUpdater, "statusUpdater");
        // Duplicates are kept: adding the same updater twice notifies it twice, and each removal
        // takes out one entry.
        listeners.add(statusUpdater);
        Lifecycle.whenDestroyed(lifecycleOwner.getLifecycle(), new Function1<LifecycleOwner, Unit>() {
            public void onDestroyed(LifecycleOwner it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PurchaseManager.getListeners(PurchaseManager.this).remove(statusUpdater);
            }

            @Override
            public Unit invoke(LifecycleOwner it) {
                onDestroyed(it);
                return Unit.INSTANCE;
            }
        });
        // If the client is ready, only the new updater gets a snapshot now. If initialization
        // failed, it gets FailedToConnect at once. Otherwise it waits for the next inventory load,
        // which notifies all updaters.
        if (client.isReady()) {
            sendStatusUpdates(CollectionsKt.listOf(statusUpdater));
        } else if (initializationFailed) {
            statusUpdater.onError(PurchaseError.FailedToConnect);
        } else {
            AppLogger.getInstance().getLogger().log("Purchase client is not connected yet, waiting...");
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Throws IllegalArgumentException, not IllegalStateException, when initialize has not run.
         */
        public final PurchaseManager requireInstance() {
            PurchaseManager purchaseManager = PurchaseManager.getInstance();
            if (purchaseManager == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            return purchaseManager;
        }

        public final void initialize(PurchaseConfig2 config) {
            Intrinsics.checkNotNullParameter(config, "config");
            // Same as checking that an instance exists; a second call throws instead of replacing
            // the manager.
            if ((PurchaseManager.getInstance() == null ? 1 : 0) == 0) {
                throw new IllegalStateException("Already initialized".toString());
            }
            PurchaseManager.setInstance(new PurchaseManager(config.getClient(), config.getStorage(), config.getProducts(), config.getInHouseConfiguration(), null));
        }
    }

    /**
     * These static accessors let the anonymous callbacks and the companion reach private state
     * through a manager argument.
     */
    public static final Set getPurchasedProducts(PurchaseManager manager) {
        return manager.purchasedProducts;
    }

    public static final PurchaseManager getInstance() {
        return instance;
    }

    public static final List getListeners(PurchaseManager manager) {
        return manager.listeners;
    }

    public static final ProductStorage getStorage(PurchaseManager manager) {
        return manager.storage;
    }

    public static final void onPurchased(PurchaseManager manager, Product2 product) {
        manager.notifyPurchased(product);
    }

    public static final void processInventory(PurchaseManager manager, List list, List list2) {
        manager.refreshPurchases(list, list2);
    }

    public static final void setInitializationFailed(PurchaseManager manager, boolean initializationFailed) {
        manager.initializationFailed = initializationFailed;
    }

    public static final void setInstance(PurchaseManager purchaseManager) {
        PurchaseManager.instance = purchaseManager;
    }

    /**
     * Static forwarders to the companion, so callers need not go through the companion field.
     */
    public static final PurchaseManager requireInstance() {
        return companion.requireInstance();
    }

    public static final void initialize(PurchaseConfig2 config) {
        companion.initialize(config);
    }
}
