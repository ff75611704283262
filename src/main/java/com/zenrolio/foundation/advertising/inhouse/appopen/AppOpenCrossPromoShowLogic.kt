/*
 * Callers check shouldShow, take an app from selectAppToShow, and call notifyAppWasPromoted after
 * showing it. The promoted names live in a private preferences file.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen

import android.content.Context
import app.premium.PremiumChecker
import app.util2.AppInfoUtils
import com.zenrolio.foundation.android.ApplicationDelegateBase

/**
 * Chooses the app-open cross-promotion: none for a premium user; otherwise the highest-priority
 * app that is not installed, not excluded and not promoted before (all promoted: start again).
 */
class AppOpenCrossPromoShowLogic(context: Context = ApplicationDelegateBase.getInstance()) {
    private val preferences = context.getSharedPreferences("app_open_cross_promo", Context.MODE_PRIVATE)

    fun shouldShow(): Boolean = !PremiumChecker.isPremiumActive()

    fun selectAppToShow(context: Context): CrossPromoAppOpenApp? {
        // sortedBy is stable, so apps of equal priority keep their enum order.
        val candidates = CrossPromoAppOpenApp.values()
            .filter { !AppOpenCrossPromoAd.isExcluded(it) && !AppInfoUtils.isPackageInstalled(context, it.appId) }
            .sortedBy { it.priority }
        val promoted = preferences.getStringSet("promoted", emptySet())!!
        // For example, with {PDF_SCANNER, DIARY} already promoted and all three apps as
        // candidates, the result is SOUND_RECORDER. If all are promoted, the set is cleared and
        // the first candidate is returned without being recorded. No candidates gives null and
        // leaves the set alone.
        return candidates.firstOrNull { it.name !in promoted } ?: candidates.firstOrNull()?.also {
            preferences.edit().remove("promoted").apply()
        }
    }

    fun notifyAppWasPromoted(app: CrossPromoAppOpenApp) {
        // The stored set is not changed in place; + builds a new set, which replaces it.
        val promoted = preferences.getStringSet("promoted", emptySet())!! + app.name
        preferences.edit().putStringSet("promoted", promoted).apply()
    }
}
