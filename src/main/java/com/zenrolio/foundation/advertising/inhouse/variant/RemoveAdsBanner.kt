/*
 * An InHouseAdVariant built from code alone: a single centred text on the subscription colours,
 * using the fixed "RemoveAds" as its event variant.
 */
package com.zenrolio.foundation.advertising.inhouse.variant

import analytics.params.AnalyticsLogger
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.inhouse.BannerConfiguration
import app.purchase.PurchaseManager
import com.zenrolio.foundation.advertising.inhouse.InHouseEvents
import com.zenrolio.foundation.advertising.inhouse.InHouseSettings
import com.zenrolio.foundation.advertising.inhouse.R

/**
 * Offers removing the ads for a rewarded video; a click shows it.
 */
class RemoveAdsBanner(
    activity: Activity,
    private val settings: InHouseSettings,
    private val configuration: BannerConfiguration,
) : InHouseAdVariant(activity) {

    override fun createView(parent: ViewGroup, clickListener: View.OnClickListener): View =
        TextView(activity).apply {
            // Centres the text both ways within whatever size the parent gives it.
            gravity = Gravity.CENTER
            setText(R.string.in_house_remove_ads)
            setTextColor(ContextCompat.getColor(activity, R.color.in_house_subscription_text))
            setBackgroundColor(ContextCompat.getColor(activity, R.color.in_house_subscription_background))
            // The whole text view is the click target.
            setOnClickListener(clickListener)
        }

    override fun onClick() {
        AnalyticsLogger.logEvent(InHouseEvents.click("RemoveAds"))
        // Goes through PurchaseManager's in-house configuration and tags the request
        // "InHouseBanner".
        PurchaseManager.getInstance().inHouseConfiguration.showRewardedVideo(activity, "InHouseBanner")
    }

    /**
     * Unlike CrossPromoBanner, showing does not write InHouseSettings, so the promoted-app
     * rotation is unaffected.
     */
    override fun onShow() = AnalyticsLogger.logEvent(InHouseEvents.display("RemoveAds"))
}
