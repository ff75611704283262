/*
 * Keeps per-SKU subscription state in a key-value store and sends analytics events for trial
 * completion and renewals. Every key is a fixed prefix followed by the SKU, and the same keys are
 * shared by markSubscribed, trackStatus and cancelSubscription. trackStatus does nothing until
 * markSubscribed has run for that SKU. cancelSubscription deletes all three keys, so a later
 * subscription reports its trial and renewals afresh.
 */
package com.zenrolio.foundation.applicationmanagement.market;

import app.settings2.KeyValueStore;

import app.usage.Analytics;
import app.usage.EventParam;
import app.usage.ScreenEvent;

public class SubscriptionTracker {
    private final KeyValueStore settings;
    private final Analytics analytics;

    public SubscriptionTracker(KeyValueStore settings, Analytics analytics) {
        this.settings = settings;
        this.analytics = analytics;
    }

    private long periodLengthMillis(Product.Subscription.BillingPeriod billingPeriod) {
        // Lengths are fixed in milliseconds: 2592000000 is 30 days and 31536000000 is 365 days.
        // Anything else, such as a null period, gives -1, which trackStatus treats as no renewals.
        if (billingPeriod == Product.Subscription.BillingPeriod.MONTHLY) {
            return 2592000000L;
        }
        return billingPeriod == Product.Subscription.BillingPeriod.YEARLY ? 31536000000L : -1;
    }

    public void markSubscribed(Product.Subscription subscription) {
        this.settings.putBoolean2("subscribed" + subscription.getSku(), true);
    }

    public void cancelSubscription(Product.Subscription subscription) {
        this.analytics.logEvent(new ScreenEvent("SubscriptionCancel", EventParam.ofString("product", subscription.getSku())));
        this.settings.remove2("subscribed" + subscription.getSku());
        this.settings.remove2("trial_complete" + subscription.getSku());
        this.settings.remove2("renew_reported" + subscription.getSku());
    }

    // Reports the end of the 7-day trial once, and each elapsed billing period once
    public void trackStatus(Product.Subscription subscription, long purchaseTime) {
        // Only the presence of the key is checked, not the boolean stored under it.
        if (this.settings.contains("subscribed" + subscription.getSku())) {
            long currentTimeMillis = System.currentTimeMillis();
            if (!this.settings.getBoolean2("trial_complete" + subscription.getSku(), false) && currentTimeMillis - purchaseTime > 604800000) {
                this.analytics.logEvent(new ScreenEvent("TrialComplete", EventParam.ofString("product", subscription.getSku())));
                this.settings.putBoolean2("trial_complete" + subscription.getSku(), true);
            }
            long periodLengthMillis = periodLengthMillis(subscription.period);
            if (periodLengthMillis > 0) {
                // This counts whole periods since purchase: 65 days into a monthly plan gives 65 /
                // 30 = 2, which is logged once as SubscriptionRenew2. If several periods pass
                // between calls, only the latest count is reported.
                long periods = (currentTimeMillis - purchaseTime) / periodLengthMillis;
                if (periods > 0) {
                    if (periods != this.settings.getLong2("renew_reported" + subscription.getSku(), 0L)) {
                        this.analytics.logEvent(new ScreenEvent("SubscriptionRenew" + periods, EventParam.ofString("product", subscription.getSku())));
                        this.settings.putLong2("renew_reported" + subscription.getSku(), periods);
                    }
                }
            }
        }
    }
}
