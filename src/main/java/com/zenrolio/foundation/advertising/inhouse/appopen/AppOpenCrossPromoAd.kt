/*
 * Adapts the cross-promotion screen to the AppOpenAd contract. The show decision and the choice of
 * app are delegated to AppOpenCrossPromoShowLogic, and the chosen app is recorded as promoted
 * before the activity launches with it.
 */
package com.zenrolio.foundation.advertising.inhouse.appopen

import ads.AppOpenAd
import android.app.Activity

class AppOpenCrossPromoAd : AppOpenAd {
    private val showLogic = AppOpenCrossPromoShowLogic()

    override fun shouldShow(): Boolean = showLogic.shouldShow()

    /**
     * Returns false without launching when no app is selected.
     */
    override fun show(activity: Activity, dismissListener: Runnable?): Boolean {
        val app = showLogic.selectAppToShow(activity)
        if (app != null) {
            showLogic.notifyAppWasPromoted(app)
            AppOpenCrossPromoActivity.show(activity, AppOpenCrossPromoConfig(app), dismissListener)
            return true
        }
        return false
    }

    companion object {
        /**
         * This exclusion list is process-wide and only ever grows here. Duplicates are kept, and
         * membership is checked with equals.
         */
        private val excludeApps = mutableListOf<CrossPromoAppOpenApp>()

        fun excludeApps(vararg apps: CrossPromoAppOpenApp) {
            excludeApps.addAll(apps)
        }

        fun isExcluded(app: CrossPromoAppOpenApp): Boolean {
            return app in excludeApps
        }
    }
}
