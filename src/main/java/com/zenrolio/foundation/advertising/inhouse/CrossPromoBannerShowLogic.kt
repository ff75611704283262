/*
 * Picks the next in-house banner by rotating through state kept in InHouseSettings: a subscribe
 * banner, then one cross-promoted app, then a purchase banner, or nothing. Flags and the priority
 * group persist between calls, so each call's result depends on earlier ones. The open checks can
 * be overridden to change which apps are candidates.
 */
package com.zenrolio.foundation.advertising.inhouse

import B3.a_2
import M3.b_2
import N8.c_2
import Y4.h_2
import android.content.Context

internal open class CrossPromoBannerShowLogic(
    private val context: Context,
    private val inHouseConfiguration: b_2,
    private val settings: InHouseSettings = InHouseSettings()
) {
    private fun clearSettings() {
        settings.subscribeBannerWasShown = false
        settings.crossPromoBannerWasShown = false
    }

    /**
     * Each call moves one step through the cycle. Clearing both flags restarts it at the subscribe
     * step.
     */
    private fun selectBannerToShowInternal(): BannerToShow {
        if (shouldShowSubscribeBanner()) {
            settings.subscribeBannerWasShown = true
            return BannerToShow.Subscribe
        }

        if (!settings.crossPromoBannerWasShown) {
            val thisAppPackageName = getThisAppPackageName()
            // An app is a candidate only if it passes every filter. It must not be excluded,
            // already promoted this round or installed, it must have a localized title and
            // description, and it must not be this app.
            val filteredApps =
                CrossPromoBannerApp.entries.asSequence().filter { !isAppExcluded(it) }.filter { !settings.getAppWasPromoted(it) }.filter { !isApplicationInstalled(it) }.filter { isLocalized(it) }.filter { it.zenrolioApp.a != thisAppPackageName }.toList()

            val priorityGroup = settings.inHouseBannerPriorityGroup
            val groupedApps = filteredApps.filter { it.priority == priorityGroup }
            val promotedApp = groupedApps.randomOrNull(c_2.a)

            if (promotedApp != null) {
                settings.crossPromoBannerWasShown = true

                // If the chosen app was the group's only candidate, the promoted marks are reset
                // and the priority group advances. The next call then draws from another group.
                if (groupedApps.size == 1) {
                    settings.clearAllAppWasPromoted()
                    settings.updatePriorityGroup()
                } else {
                    settings.setAppWasPromoted(promotedApp)
                }

                // Without an upgrade banner the cycle ends here, so the flags are reset now.
                if (!shouldShowUpgradeBanner()) {
                    clearSettings()
                }
                return BannerToShow.Promote(promotedApp)
            } else {
                // No candidate in the current group, so the marks are reset and the group
                // advances. Control then falls through to the purchase or Nothing result.
                settings.clearAllAppWasPromoted()
                settings.updatePriorityGroup()
            }
        }

        if (shouldShowUpgradeBanner()) {
            clearSettings()
            return BannerToShow.Purchase
        }
        clearSettings()
        return BannerToShow.Nothing
    }

    private fun shouldShowSubscribeBanner(): Boolean {
        // When a_2.a() returns true, neither the subscribe nor the upgrade banner is offered.
        if (a_2.a()) {
            return false
        }

        return inHouseConfiguration.subscriptionBannerConfiguration != null && !settings.subscribeBannerWasShown
    }

    private fun shouldShowUpgradeBanner(): Boolean {
        if (a_2.a()) {
            return false
        }

        return inHouseConfiguration.upgradeBannerConfiguration != null
    }

    open fun getThisAppPackageName(): String {
        return h_2.g(context)
    }

    open fun isAppExcluded(app: CrossPromoBannerApp): Boolean {
        return InHouseAdProvider.isAppExcluded(app)
    }

    open fun isApplicationInstalled(app: CrossPromoBannerApp): Boolean {
        return h_2.j(context, app.zenrolioApp.a)
    }

    open fun isLocalized(app: CrossPromoBannerApp): Boolean {
        return i5.c_2.a(context, app.titleResId) && i5.c_2.a(context, app.descriptionResId)
    }

    /**
     * Selects a banner to show
     * If nothing was selected, the selection is run once more
     */
    fun selectBannerToShow(): BannerToShow {
        val banner = selectBannerToShowInternal()
        // The Nothing path has already cleared the flags and may have advanced the priority group.
        // A second pass can therefore return the subscribe banner or an app from the next group.
        return if (banner is BannerToShow.Nothing) {
            selectBannerToShowInternal()
        } else {
            banner
        }
    }
}
