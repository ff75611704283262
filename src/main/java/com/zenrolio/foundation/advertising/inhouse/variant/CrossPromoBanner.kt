/*
 * An InHouseAdVariant whose look and colours come from the app's promotionBanner. Its displays
 * advance the rotation in InHouseSettings, and both of its events carry the app's enum name as the
 * variant.
 */
package com.zenrolio.foundation.advertising.inhouse.variant

import analytics.params.AnalyticsLogger
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenrolio.foundation.advertising.inhouse.InHouseApp
import com.zenrolio.foundation.advertising.inhouse.InHouseEvents
import com.zenrolio.foundation.advertising.inhouse.InHouseSettings
import com.zenrolio.foundation.advertising.inhouse.R
import com.zenrolio.foundation.android.market.GooglePlayAppStore.GooglePlayStoreIntent

/**
 * Promotes another of the maker's apps: its banner image on its colour with an install label; a
 * click opens the app's store page.
 */
class CrossPromoBanner(
    activity: Activity,
    private val app: InHouseApp,
    private val settings: InHouseSettings,
) : InHouseAdVariant(activity) {

    override fun createView(parent: ViewGroup, clickListener: View.OnClickListener): View =
        LinearLayout(activity).apply {
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundColor(ContextCompat.getColor(activity, app.promotionBanner.backgroundColorResId))
            // A zero width with weight 1 lets the image take all the width the label leaves.
            addView(ImageView(activity).apply { setImageResource(app.promotionBanner.leftImageResId) },
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            addView(TextView(activity).apply {
                setText(R.string.in_house_install)
                setTextColor(ContextCompat.getColor(activity, app.promotionBanner.installColorId))
                // The padding is in raw pixels, not dp.
                setPadding(24, 0, 24, 0)
            })
            // The whole row is the click target.
            setOnClickListener(clickListener)
        }

    override fun onClick() {
        AnalyticsLogger.logEvent(InHouseEvents.click(app.name))
        // The store intent gets the app's package id, the "InHouseBanner" source and the app's
        // name.
        activity.startActivity(GooglePlayStoreIntent(activity, app.crossPromotionApp.appId, "InHouseBanner", app.name))
    }

    override fun onShow() {
        // The app is recorded here, not when it is selected, so a banner that never shows does not
        // advance the turn.
        settings.lastPromotedApp = app
        AnalyticsLogger.logEvent(InHouseEvents.display(app.name))
    }
}
