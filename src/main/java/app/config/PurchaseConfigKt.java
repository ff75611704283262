/*
 * Builds the purchase screen config for the premium product under the given placement, which must
 * not be null. It uses the purchase and no-internet dialog themes and the dark flag current at
 * call time. Callers here pass the placements "Feedback" and "Rating".
 */
package app.config;

import com.brc.PeriodTrackerDiary.R;
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig;

import theme.AppTheme;

import products.ProductCatalog;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseConfigKt {

    public static final PurchaseConfig createPurchaseConfig(String placement) {
        Intrinsics.checkNotNullParameter(placement, "placement");
        return new PurchaseConfig.Builder(ProductCatalog.getPremiumProduct(), R.string.app_name).setPlacement(placement).setTheme(R.style.Theme_Purchase_App, R.style.Theme_Dialog_NoInternet_App).setDarkTheme(AppTheme.Companion.getCurrent().isDarkTheme()).build();
    }
}
