/*
 * Constant names are stored in the promoted set and sent with events, so renaming a constant makes
 * its earlier promotion count as never shown.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import promotion.CrossPromotionApp

/**
 * The apps the app-open cross-promotion shows, with their icon, name, features and priority.
 */
enum class CrossPromoAppOpenApp(
    private val app: CrossPromotionApp,
    @DrawableRes val iconResId: Int,
    @StringRes val appNameResId: Int,
    val priority: AppOpenCrossPromoAppPriority,
    val featuresList: List<Int> = emptyList(),
) {
    /**
     * Only this entry lists features; the others use the empty default.
     */
    PDF_SCANNER(CrossPromotionApp.PDF_SCANNER, R.drawable.ic_cross_promotion_banner_pdfscanner_bg,
        R.string.cross_promo_pdf_scanner, AppOpenCrossPromoAppPriority.High,
        listOf(R.string.cross_promo_pdf_scanner_feature_scan, R.string.cross_promo_pdf_scanner_feature_share)),
    DIARY(CrossPromotionApp.DIARY, R.drawable.ic_cross_promotion_banner_diary_bg,
        R.string.cross_promo_diary, AppOpenCrossPromoAppPriority.Medium),
    SOUND_RECORDER(CrossPromotionApp.SOUND_RECORDER, R.drawable.ic_cross_promotion_banner_sr_bg,
        R.string.cross_promo_sound_recorder, AppOpenCrossPromoAppPriority.Low);

    /**
     * The wrapped CrossPromotionApp is private, so its package id is the one value passed through.
     */
    val appId: String
        get() = app.appId
}
