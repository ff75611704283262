/*
 * Builds the subscription screen config offering the monthly, yearly and lifetime products from
 * ProductCatalog under the given placement. The builder starts from the app name, those products,
 * the placement, an image and the standard subscription type. Its setters then add the feature
 * list, themes, title, skip button, dark flag and background image before build.
 */
package app.config;

import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig;
import com.zenrolio.foundation.android.userinteraction.subscription.model.Subscriptions;
import com.brc.PeriodTrackerDiary.R;

import types.SubscriptionType;

import theme.AppTheme;

import products.ProductCatalog;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionConfigKt {

    public static final SubscriptionConfig createSubscriptionConfig(String source, String placement, boolean showSkipButton, boolean defaultFeatures, Integer count, Long timeMillis) {
        // A null placement throws here, before any product is looked up.
        Intrinsics.checkNotNullParameter(placement, "placement");
        SubscriptionConfig.SubscriptionConfigBuilder subscriptionConfigBuilder = new SubscriptionConfig.SubscriptionConfigBuilder(R.string.app_name, new Subscriptions(ProductCatalog.getMonthlySubscription(), ProductCatalog.getYearlySubscription(), ProductCatalog.getLifetimePurchase()), placement, com.brc.PeriodTrackerDiary.R.drawable.subscription_image, 0, SubscriptionType.STANDARD, 16, null);
        // defaultFeatures picks the feature list: true gives subscription_features_pt, and false
        // gives subscription_features_no_ads_pt.
        subscriptionConfigBuilder.setFeatureList(defaultFeatures ? com.brc.PeriodTrackerDiary.R.array.subscription_features_pt : com.brc.PeriodTrackerDiary.R.array.subscription_features_no_ads_pt);
        subscriptionConfigBuilder.setThemes(com.brc.PeriodTrackerDiary.R.style.Theme_Subscription_App_Tracker, com.brc.PeriodTrackerDiary.R.style.Theme_Dialog_NoInternet_App);
        subscriptionConfigBuilder.setSubscriptionTitle(com.brc.PeriodTrackerDiary.R.string.subscription_title);
        subscriptionConfigBuilder.setShowSkipButton(showSkipButton);
        // The dark flag comes from the theme current at call time, so an already built config
        // keeps its original mode.
        subscriptionConfigBuilder.setDarkTheme(AppTheme.Companion.getCurrent().isDarkTheme());
        subscriptionConfigBuilder.setSubscriptionBackgroundImage(com.brc.PeriodTrackerDiary.R.drawable.subscription_background_pt);
        return subscriptionConfigBuilder.build();
    }
}
