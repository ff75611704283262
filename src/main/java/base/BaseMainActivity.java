package base;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.applicationmanagement.market.Product;
import com.zenrolio.period.plugins.AdsPlugin;
import com.zenrolio.period.plugins.InAppPurchasePlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ads.PluginFlutterActivity;
import app.purchase.PurchaseManager;
import billing.Product2;
import billing.PurchaseError;
import billing.PurchaseResult;
import billing.PurchaseStatusUpdater;
import io.flutter.embedding.engine.FlutterEngine;
import products.ProductCatalog;

/**
 * The main screen's host: registers the ads and in-app purchase plug-ins next to the others,
 * answers the purchase plug-in from the purchase manager and tells Flutter about purchases, and lets
 * the splash screen go once the engine is configured.
 */
public abstract class BaseMainActivity extends PluginFlutterActivity
        implements InAppPurchasePlugin.InAppPurchasePluginDelegate {

    private static final List<Product> ONE_TIME_PURCHASES = Arrays.asList(
            ProductCatalog.getLifetimePurchase(), ProductCatalog.getLifetimePurchaseDiscount());
    private static final List<Product> SUBSCRIPTIONS = Arrays.asList(
            ProductCatalog.getMonthlySubscription(), ProductCatalog.getYearlySubscription(),
            ProductCatalog.getMonthlySubscriptionDiscount(), ProductCatalog.getYearlySubscriptionDiscount(),
            ProductCatalog.getMonthlySubscriptionTrial(), ProductCatalog.getYearlySubscriptionTrial());

    private List<PurchaseResult> prices = Collections.emptyList();
    private String subscriptionType;
    private int subscriptionDiscount;
    private long discountExpiresDate;

    public abstract void setKeepSplash(boolean keepSplash);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PurchaseManager.getInstance().addStatusUpdater(this, new PurchaseStatusUpdater() {
            @Override
            public void onStatusUpdate(List<PurchaseResult> results) {
                prices = results;
            }

            @Override
            public void onError(PurchaseError error) {
            }

            @Override
            public void onProductOwned(Product2 product) {
            }

            @Override
            public void onProductConsumed(Product2 product) {
                if (SUBSCRIPTIONS.contains(product)) {
                    InAppPurchasePlugin.INSTANCE.notifySubscriptionRevoked();
                } else {
                    InAppPurchasePlugin.INSTANCE.notifyPurchaseRevoked();
                }
            }

            @Override
            public void onProductPurchased(Product2 product) {
                if (SUBSCRIPTIONS.contains(product)) {
                    InAppPurchasePlugin.INSTANCE.notifySubscribed();
                } else if (product.equals(ProductCatalog.getWorkbookPurchase())) {
                    InAppPurchasePlugin.INSTANCE.notifyWorkbookPurchased();
                } else {
                    InAppPurchasePlugin.INSTANCE.notifyPurchased();
                }
            }
        });
    }

    @Override
    protected void configureAdditionalPlugins(@NonNull FlutterEngine flutterEngine) {
        super.configureAdditionalPlugins(flutterEngine);
        if (!flutterEngine.getPlugins().has(AdsPlugin.class)) {
            flutterEngine.getPlugins().add(AdsPlugin.INSTANCE);
        }
        if (!flutterEngine.getPlugins().has(InAppPurchasePlugin.class)) {
            flutterEngine.getPlugins().add(InAppPurchasePlugin.INSTANCE);
        }
        // Every plug-in the Flutter UI talks to is registered, so it can draw.
        setKeepSplash(false);
    }

    private static boolean ownsAny(List<Product> products) {
        for (Product product : products) {
            if (PurchaseManager.getInstance().isPurchased(product)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isPurchased() {
        return ownsAny(ONE_TIME_PURCHASES);
    }

    @Override
    public boolean isSubscribed() {
        return ownsAny(SUBSCRIPTIONS);
    }

    @Override
    public boolean isWorkbookPurchased() {
        return PurchaseManager.getInstance().isPurchased(ProductCatalog.getWorkbookPurchase());
    }

    @Override
    public boolean isSubscriptionReady() {
        return PurchaseManager.getInstance().isClientReady();
    }

    /**
     * Formatted price, price in micros and currency code of the workbook; empty while the store
     * has not priced it.
     */
    @Override
    public List<Object> getWorkbookPrice() {
        for (PurchaseResult price : prices) {
            if (price.getSku().equals(ProductCatalog.getWorkbookPurchase().getSku())) {
                return new ArrayList<>(Arrays.asList(price.getFormattedPrice(), price.getPriceMicros(), price.getCurrencyCode()));
            }
        }
        return new ArrayList<>();
    }

    @Override
    public void startWorkbookPurchase() {
        PurchaseManager.getInstance().launchPurchaseFlow(this, ProductCatalog.getWorkbookPurchase());
    }

    @Override
    public void performUpgrade() {
        PurchaseManager.getInstance().launchPurchaseFlow(this, ProductCatalog.getPremiumProduct());
    }

    @Override
    public void setSubscriptionType(String type) {
        subscriptionType = type;
    }

    @Override
    public void setSubscriptionDiscount(int discount, long discountExpiresDate) {
        subscriptionDiscount = discount;
        this.discountExpiresDate = discountExpiresDate;
    }

    /**
     * The subscription screen has no host yet, so the flow ends at once.
     */
    @Override
    public void startSubscription(String placement, boolean showSkipButton, InAppPurchasePlugin.CompletionCallback callback) {
        callback.onComplete();
    }
}
