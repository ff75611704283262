/*
 * An InHouseAdVariant whose view is InHouseUpgradeView. Its events use the fixed variant
 * "Subscription", and a click leads to the premium product's purchase flow.
 */
package com.zenrolio.foundation.advertising.inhouse.variant

import analytics.params.AnalyticsLogger
import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import app.inhouse.BannerConfiguration
import app.purchase.PurchaseManager
import com.zenrolio.foundation.advertising.inhouse.InHouseEvents
import com.zenrolio.foundation.advertising.inhouse.view.InHouseUpgradeView
import products.ProductCatalog

/**
 * Offers the subscription: the upgrade view, themed with the configuration's subscription banner
 * style; a click starts the premium purchase.
 */
class SubscriptionBanner(activity: Activity, private val configuration: BannerConfiguration) : InHouseAdVariant(activity) {

    /**
     * The theme wrapper makes the style's attributes apply when the view resolves them from its
     * context.
     */
    override fun createView(parent: ViewGroup, clickListener: View.OnClickListener): View =
        InHouseUpgradeView(ContextThemeWrapper(activity, configuration.subscriptionBannerStyle),
            configuration.upgradeBannerConfiguration).apply {
            setOnClickListener(clickListener)
            // Both the view and its button get the listener, so a tap on either ends in the same
            // handler.
            button.setOnClickListener(clickListener)
        }

    override fun onClick() {
        AnalyticsLogger.logEvent(InHouseEvents.click("Subscription"))
        PurchaseManager.getInstance().launchPurchaseFlow(activity, ProductCatalog.getPremiumProduct())
    }

    override fun onShow() = AnalyticsLogger.logEvent(InHouseEvents.display("Subscription"))
}
