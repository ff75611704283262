/*
 * Keeps the banner's rotation state in a private preferences file and picks the next app from it.
 * CrossPromoBanner.onShow writes lastPromotedApp, and InHouseAppSelector reads it so that it
 * starts after that app.
 */
package com.zenrolio.foundation.advertising.inhouse

import android.content.Context
import app.util2.AppInfoUtils
import com.zenrolio.foundation.android.ApplicationDelegateBase

/**
 * What the in-house banner remembers between shows: the app it promoted last.
 */
open class InHouseSettings(context: Context = ApplicationDelegateBase.getInstance()) {
    private val preferences = context.getSharedPreferences("in_house_banner", Context.MODE_PRIVATE)

    /**
     * Stored by enum name. Writing null removes the key, and a stored name that matches no
     * InHouseApp constant makes valueOf throw on read.
     */
    var lastPromotedApp: InHouseApp?
        get() = preferences.getString("last_promoted_app", null)?.let { InHouseApp.valueOf(it) }
        set(app) = preferences.edit().putString("last_promoted_app", app?.name).apply()
}

/**
 * The banner's settings in the given context.
 */
class InHouseBannerSettings(context: Context) : InHouseSettings(context)

/**
 * Picks the app the in-house banner promotes next: the apps take turns in InHouseApp's order,
 * passing over the ones already installed (the running app is never passed over).
 */
object InHouseAppSelector {
    @JvmStatic
    fun selectAppToPromote(context: Context, configuration: Any?, settings: InHouseSettings): InHouseApp? {
        val apps = InHouseApp.values()
        // With three apps and B (ordinal 1) promoted last, start is 2 and the order tried is C, A,
        // B. With nothing stored the order is A, B, C, and after C, start 3 wraps round to A.
        val start = (settings.lastPromotedApp?.ordinal ?: -1) + 1
        // Null when every app is installed and none of them is the running app.
        return (apps.indices).map { apps[(start + it) % apps.size] }.firstOrNull {
            it.crossPromotionApp.appId == context.packageName || !AppInfoUtils.isPackageInstalled(context, it.crossPromotionApp.appId)
        }
    }
}
