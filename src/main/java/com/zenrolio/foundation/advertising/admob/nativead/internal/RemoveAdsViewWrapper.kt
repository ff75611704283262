/*
 * Wraps a native ad view in an inflated layout that shows a remove-ads label. Tapping that label's
 * container logs an event and passes the click to the native ads tracker from AdsManager's
 * settings.
 */
package com.zenrolio.foundation.advertising.admob.nativead.internal

import ads.AdsManager
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenrolio.foundation.advertising.admob.R
import logging.AdsLogger
import settings.AdsSettings

internal object RemoveAdsViewWrapper {

    fun wrap(nativeAdview: View, textResId: Int): View {
        val context = nativeAdview.context

        val wrapperView = LayoutInflater.from(context).inflate(R.layout.native_ad_remove_ads_wrapper, null) as ViewGroup

        (wrapperView.findViewById<TextView>(R.id.remove_ads)).setText(textResId)
        wrapperView.findViewById<View>(R.id.remove_ads_container).setOnClickListener {
            AdsLogger.logEvent(AdsSettings.removeAdsText)
            val nativeAdsTracker = AdsManager.getAdsSettings().getNativeAdsTracker()
            // The ad view's context must be an Activity, or this cast fails when the label is
            // tapped.
            nativeAdsTracker.onRemoveAdsClicked(context as Activity, "nativeAds")
        }

        // addView appends, so the ad view ends up as the wrapper's last child, after the label.
        wrapperView.addView(nativeAdview)
        return wrapperView
    }
}
