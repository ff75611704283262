/*
 * Builds the show, click and close events without logging them. All of them carry the enum
 * constant name under "app", and the click event is named for install.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen

import android.content.Context
import app.usage.AdsEvent
import app.usage.EventParam

/**
 * The app-open cross-promotion's analytics events, by the app promoted.
 */
object AppOpenCrossPromoEvents {
    fun show(context: Context, app: CrossPromoAppOpenApp) = event("AppOpenCrossPromoShow", app)

    fun click(context: Context, app: CrossPromoAppOpenApp) = event("AppOpenCrossPromoInstall", app)

    fun close(context: Context, app: CrossPromoAppOpenApp) = event("AppOpenCrossPromoClose", app)

    private fun event(name: String, app: CrossPromoAppOpenApp) = AdsEvent(name, EventParam.ofString("app", app.name))
}
