/*
 * Builds RatingConfig instances from a full set of option values by passing every value through
 * RatingConfig.Builder. createWithDefaults first swaps in default values for the arguments whose
 * mask bits are set, then hands the result to create.
 */
package com.zenrolio.foundation.android.userinteraction.rating;

import android.content.Intent;

import app.common.StyleIds;

import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RatingConfigFactory {
    public static final RatingConfig create(Intent storeIntent, int styleResId, PurchaseConfig purchaseInput,
            boolean showAlwaysInDebug, boolean showAlways, int ratingThreshold, List<String> emailParams,
            int minRatingToRedirectToStore, boolean fiveStarOnly, int maxShowCount, boolean isDarkTheme,
            boolean forcePortraitOrientation, boolean isVibrationEnabled, boolean isSoundEnabled,
            boolean openEmailDirectly) {
        // Every setter is called, so none of the Builder's own defaults survive; each value comes
        // from the arguments.
        return new RatingConfig.Builder(storeIntent).setStyleResId(styleResId).setPurchaseInput(purchaseInput)
                .setShowAlwaysInDebug(showAlwaysInDebug).setShowAlways(showAlways).setRatingThreshold(ratingThreshold)
                .setEmailParams(emailParams).setMinRatingToRedirectToStore(minRatingToRedirectToStore)
                .setFiveStarOnly(fiveStarOnly).setMaxShowCount(maxShowCount).setDarkTheme(isDarkTheme)
                .setForcePortraitOrientation(forcePortraitOrientation).setVibrationEnabled(isVibrationEnabled)
                .setSoundEnabled(isSoundEnabled).setOpenEmailDirectly(openEmailDirectly).build();
    }

    // Bits of mask mark the arguments that take their default values
    public static RatingConfig createWithDefaults(Intent storeIntent, int styleResId, PurchaseConfig purchaseInput,
            boolean showAlwaysInDebug, boolean showAlways, int ratingThreshold, List emailParams,
            int minRatingToRedirectToStore, boolean fiveStarOnly, int maxShowCount, boolean isDarkTheme,
            boolean forcePortraitOrientation, boolean isVibrationEnabled, boolean isSoundEnabled,
            boolean openEmailDirectly, int mask, Object marker) {
        // Bits 0x2 through 0x4000 each choose the Builder default for one argument, in constructor
        // order. storeIntent is passed through unchanged, since no bit is tested for it. For
        // example, mask 0x220 gives ratingThreshold 5 and maxShowCount 3 and keeps the rest. The
        // 0x80 and 0x4000 tests are written with == 0, but they still choose the default when the
        // bit is set.
        return create(storeIntent, (mask & 2) != 0 ? StyleIds.STYLE_TOOLBAR : styleResId,
                (mask & 4) != 0 ? null : purchaseInput, (mask & 8) != 0 ? false : showAlwaysInDebug,
                (mask & 0x10) != 0 ? false : showAlways, (mask & 0x20) != 0 ? 5 : ratingThreshold,
                (mask & 0x40) != 0 ? CollectionsKt.emptyList() : emailParams,
                (mask & 0x80) == 0 ? minRatingToRedirectToStore : 5, (mask & 0x100) != 0 ? false : fiveStarOnly,
                (mask & 0x200) != 0 ? 3 : maxShowCount, (mask & 0x400) != 0 ? false : isDarkTheme,
                (mask & 0x800) != 0 ? false : forcePortraitOrientation,
                (mask & 0x1000) != 0 ? false : isVibrationEnabled, (mask & 0x2000) != 0 ? false : isSoundEnabled,
                (mask & 0x4000) == 0 ? openEmailDirectly : false);
    }
}
