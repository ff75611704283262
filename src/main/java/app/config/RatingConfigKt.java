/*
 * Builds rating prompt configs in two ways: a fixed default, and one shaped by the arguments of a
 * Flutter method call. Both open the app store through an intent built from the context and take
 * the dark flag current at call time. The call variant can add a purchase offer. For users without
 * a purchase, it also attaches rating state backed by the application settings.
 */
package app.config;

import android.content.Context;

import app.rating.DefaultRatingSettings;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.foundation.android.market.GooglePlayAppStore.GooglePlayStoreIntent;
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig;
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig;
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfigFactory;
import com.zenrolio.period.PeriodApplication;

import io.flutter.plugin.common.MethodCall;

import java.util.List;

import kotlin.collections.CollectionsKt;

import experience.UserExperienceSettings;

import app.settings2.KeyValueStore;
import app.settings2.PrefixedKeyValueStore;

import theme.AppTheme;

import products.ProductCatalog;

import kotlin.jvm.internal.Intrinsics;

public final class RatingConfigKt {

    public static final RatingConfig createRatingConfig(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Passes no purchase config, and passes true and 0 where the call variant passes forceShow
        // and ratingThreshold.
        return RatingConfigFactory.createWithDefaults(new GooglePlayStoreIntent(context), R.style.Theme_Rating, null, false, true, 0, null, 0, false, 0, AppTheme.Companion.getCurrent().isDarkTheme(), false, false, false, false, 31724, null);
    }

    public static final RatingConfig createRatingConfigFromCall(Context context, boolean offerPurchase, MethodCall call) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(call, "call");
        // ratingThreshold may arrive as any Number and is narrowed to int, so 4.7 becomes 4. A
        // value that is not a Number makes the cast throw ClassCastException.
        int intValue = ((Number) com.zenrolio.period.plugins.MethodCallArgsKt.getRequiredArgument(call, "ratingThreshold")).intValue();
        boolean booleanValue = ((Boolean) com.zenrolio.period.plugins.MethodCallArgsKt.getRequiredArgument(call, "forceShow")).booleanValue();
        // The three strings keep this order: notificationEnabled, volumeLevel, emailHash. Each
        // must be a String, or the cast throws.
        List listOf = CollectionsKt.listOf(new String[]{(String) com.zenrolio.period.plugins.MethodCallArgsKt.getRequiredArgument(call, "notificationEnabled"), (String) com.zenrolio.period.plugins.MethodCallArgsKt.getRequiredArgument(call, "volumeLevel"), (String) com.zenrolio.period.plugins.MethodCallArgsKt.getRequiredArgument(call, "emailHash")});
        PurchaseConfig createPurchaseConfig = offerPurchase ? PurchaseConfigKt.createPurchaseConfig("Rating") : null;
        RatingConfig create = RatingConfigFactory.createWithDefaults(new GooglePlayStoreIntent(context), R.style.Theme_Rating, createPurchaseConfig, false, booleanValue, intValue, listOf, 0, false, 0, AppTheme.Companion.getCurrent().isDarkTheme(), false, false, false, false, 31624, null);
        // Purchased users get no state set here. For everyone else the state is a
        // DefaultRatingSettings over the application settings, wrapped with the "v2-" prefix, and
        // the user experience settings, which must not be null.
        if (!ProductCatalog.INSTANCE.isPurchased()) {
            PeriodApplication.Companion companion = PeriodApplication.Companion;
            KeyValueStore settings = companion.getApplicationSettings();
            PrefixedKeyValueStore storage = new PrefixedKeyValueStore(settings, "v2-");
            UserExperienceSettings userExperienceSettings = companion.getInstance().getUserExperienceSettings();
            Intrinsics.checkNotNullExpressionValue(userExperienceSettings, "PeriodApplication.instance.userExperienceSettings");
            create.setState(new DefaultRatingSettings(storage, userExperienceSettings));
        }
        return create;
    }
}
