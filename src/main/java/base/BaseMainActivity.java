/*
 * Bridges the Flutter in-app purchase plug-in to the native purchase manager. onCreate registers a
 * status updater that caches store prices and turns ownership changes into plug-in notifications,
 * while the delegate methods read ownership and prices and launch purchase flows.
 * startSubscription stores a completion callback and opens the paywall for a result, building its
 * config from the type and discount Flutter set earlier; onActivityResult then fires that callback
 * once. Plug-in registration ends by releasing the splash screen.
 */
package base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity2;
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig;
import com.zenrolio.foundation.android.userinteraction.subscription.model.Subscriptions;
import com.zenrolio.period.plugins.AdsPlugin;
import com.zenrolio.period.plugins.InAppPurchasePlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.ads.PluginFlutterActivity;
import app.config.SubscriptionConfigKt;
import app.premium.PremiumChecker;
import app.purchase.PurchaseManager;
import billing.Product2;
import billing.PurchaseError;
import billing.PurchaseResult;
import billing.PurchaseStatusUpdater;
import io.flutter.embedding.engine.FlutterEngine;
import products.ProductCatalog;
import types.SubscriptionType;

/**
 * The main screen's host: registers the ads and in-app purchase plug-ins next to the others,
 * answers the purchase plug-in from the purchase manager and tells Flutter about purchases, and lets
 * the splash screen go once the engine is configured.
 */
public abstract class BaseMainActivity extends PluginFlutterActivity
        implements InAppPurchasePlugin.InAppPurchasePluginDelegate {

    /**
     * Request code that onActivityResult checks to know a result belongs to the paywall opened by
     * startSubscription.
     */
    private static final int REQUEST_SUBSCRIPTION = 0x5B;

    /**
     * Latest store prices, replaced whole on each status update; empty until the first update, so
     * getWorkbookPrice returns an empty list before then.
     */
    private List<PurchaseResult> prices = Collections.emptyList();
    /**
     * Set while a paywall is open and cleared before it is called, so each paywall closing
     * completes at most once.
     */
    private InAppPurchasePlugin.CompletionCallback subscriptionCallback;
    /**
     * Type name Flutter last set, matched case-insensitively against SubscriptionType; null until
     * set.
     */
    private String subscriptionType;
    /**
     * A value above zero turns on the discount products and the expiry date in the next paywall.
     */
    private int subscriptionDiscount;
    /**
     * Passed to Date as epoch milliseconds, and used only when the discount is above zero.
     */
    private long discountExpiresDate;

    public abstract void setKeepSplash(boolean keepSplash);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The updater is registered in onCreate, so prices and ownership events only arrive after
        // the activity is created.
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
                // Any product that is not a subscription, the workbook included, is reported with
                // the generic purchase-revoked call.
                if (PremiumChecker.SUBSCRIPTIONS.contains(product)) {
                    InAppPurchasePlugin.INSTANCE.notifySubscriptionRevoked();
                } else {
                    InAppPurchasePlugin.INSTANCE.notifyPurchaseRevoked();
                }
            }

            @Override
            public void onProductPurchased(Product2 product) {
                // Order matters: a subscription is checked first, then the workbook, and anything
                // else counts as a generic purchase.
                if (PremiumChecker.SUBSCRIPTIONS.contains(product)) {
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
        // The parent's plug-ins go in first; the has checks then keep an engine that already holds
        // these two from getting them a second time.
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

    @Override
    public boolean isPurchased() {
        return PremiumChecker.ownsAny(PremiumChecker.ONE_TIME_PURCHASES);
    }

    @Override
    public boolean isSubscribed() {
        return PremiumChecker.ownsAny(PremiumChecker.SUBSCRIPTIONS);
    }

    @Override
    public boolean isWorkbookPurchased() {
        return PurchaseManager.getInstance().isPurchased(ProductCatalog.getWorkbookPurchase());
    }

    @Override
    public boolean isSubscriptionReady() {
        // Reports whether the purchase client is ready, not whether the user is subscribed.
        return PurchaseManager.getInstance().isClientReady();
    }

    /**
     * Formatted price, price in micros and currency code of the workbook; empty while the store
     * has not priced it.
     */
    @Override
    public List<Object> getWorkbookPrice() {
        // The first price whose SKU equals the workbook's wins; micros are boxed to Long, so
        // Flutter gets a fresh three-element list such as [formatted text, 2990000, currency
        // code].
        for (PurchaseResult price : prices) {
            if (price.getSku().equals(ProductCatalog.getWorkbookPurchase().getSku())) {
                return new ArrayList<>(Arrays.asList(price.getFormattedPrice(), price.getPriceMicros(), price.getCurrencyCode()));
            }
        }
        return new ArrayList<>();
    }

    @Override
    public void startWorkbookPurchase() {
        // The outcome arrives later through the status updater, not from this call.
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
     * Opens the paywall for the placement, of the type Flutter set (standard when none or an
     * unknown one) and with the discount Flutter set; the call ends when the paywall closes.
     */
    @Override
    public void startSubscription(String placement, boolean showSkipButton, InAppPurchasePlugin.CompletionCallback callback) {
        // A second call before the first paywall closes overwrites this, so only the newer
        // callback fires.
        subscriptionCallback = callback;
        startActivityForResult(SubscriptionActivity2.Companion.createIntent(this, createSubscriptionConfig(placement, showSkipButton)),
                REQUEST_SUBSCRIPTION);
    }

    private SubscriptionConfig createSubscriptionConfig(String placement, boolean showSkipButton) {
        SubscriptionConfig config = SubscriptionConfigKt.createSubscriptionConfig("flutter", placement, showSkipButton, true, null, null);
        SubscriptionType type = SubscriptionType.STANDARD;
        // There is no break, so the last case-insensitive match wins; a null or unknown type never
        // matches and leaves STANDARD, while "Standard" selects STANDARD.
        for (SubscriptionType candidate : SubscriptionType.values()) {
            if (candidate.name().equalsIgnoreCase(subscriptionType)) {
                type = candidate;
            }
        }
        // Zero or below gives no discount products and a null expiry, though the discount value
        // itself is still passed on.
        boolean discounted = subscriptionDiscount > 0;
        Subscriptions discountSubscriptions = discounted ? new Subscriptions(ProductCatalog.getMonthlySubscriptionDiscount(),
                ProductCatalog.getYearlySubscriptionDiscount(), ProductCatalog.getLifetimePurchaseDiscount()) : null;
        // Copies every field of the base config except the discount products, discount, expiry,
        // type and the last argument, which is null.
        return new SubscriptionConfig(config.getAppName(), config.getAppNameSuffix(), config.getSubscriptions(), discountSubscriptions,
                subscriptionDiscount, discounted ? new Date(discountExpiresDate) : null, config.getTheme(), config.getNoInternetDialogTheme(),
                type, config.getSubscriptionImage(), config.getSubscriptionBackgroundImage(), config.getSubscriptionTitle(),
                config.getPromotionItems(), config.getInitialPromotionItemPosition(), config.getFeatureList(), config.getCommentList(),
                config.getPlacement(), config.getShowSkipButton(), config.getShowProgressIndicator(), config.isDarkTheme(),
                config.isVibrationEnabled(), config.isSoundEnabled(), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither resultCode nor data is read, so a paywall closed by a purchase or by going back
        // completes the same way; other request codes pass through.
        if (requestCode == REQUEST_SUBSCRIPTION && subscriptionCallback != null) {
            InAppPurchasePlugin.CompletionCallback callback = subscriptionCallback;
            // Cleared before onComplete, so a startSubscription made from inside the callback
            // keeps its own new callback.
            subscriptionCallback = null;
            callback.onComplete();
        }
    }
}
