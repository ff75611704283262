/*
 * Implements NativeAdUnit's load and destroy hooks over the Google Mobile Ads SDK. internalLoadAd
 * stores the loaded NativeAd and signals the base class, while failures are reported as no fill.
 * The stored ad then drives isAdLoaded, getAdViewWrapper and destroyAd.
 */
package com.zenrolio.foundation.advertising.admob.nativead

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.zenrolio.foundation.advertising.admob.nativead.internal.TemplateNativeAdViewBinder
import com.zenrolio.foundation.advertising.provider.content.AdError
import com.zenrolio.foundation.advertising.provider.content.INativeAdViewWrapper
import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.debug.DebugMenu
import logging.LogFactory

/**
 * One AdMob native ad: loaded through an AdLoader, shown in a template view. With test native ads
 * switched on in the debug menu, every request goes to Google's test unit.
 */
class AdMobNativeAdUnit(
    private val context: Context,
    adUnitId: String,
    private val viewConfig: NativeAdViewConfig,
) : NativeAdUnit(LogFactory.getLog("AdMobNativeAdUnit")) {

    /**
     * Read once when the unit is built, so flipping the debug switch only affects units created
     * afterwards.
     */
    private val adUnitId = if (DebugMenu.isTestNativeAds) "ca-app-pub-3940256099942544/2247696110" else adUnitId
    /**
     * Null until a load succeeds, and null again after destroyAd.
     */
    private var nativeAd: NativeAd? = null

    override fun internalLoadAd() {
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { ad ->
                nativeAd = ad
                // The ad is stored first, so listeners told of the load already see isAdLoaded as
                // true and can get a wrapper.
                notifyLoaded()
            }
            .withAdListener(object : LoggingNativeAdsListener(ApplicationDelegateBase.getAnalytics()) {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // The base call keeps LoggingNativeAdsListener's own handling; after it, every
                    // error code maps to NO_FILL.
                    super.onAdFailedToLoad(adError)
                    notifyFailed(AdError.NO_FILL)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    override fun isAdLoaded() = nativeAd != null

    override fun destroyAd() {
        nativeAd?.destroy()
        // Clearing the field makes isAdLoaded false and getAdViewWrapper null, and a second call
        // does nothing.
        nativeAd = null
    }

    override fun getName() = "AdMobNativeAdUnit"

    /**
     * Each call wraps the ad anew and so binds a new view.
     */
    override fun getAdViewWrapper(): INativeAdViewWrapper? = nativeAd?.let { ViewWrapper(it) }

    /**
     * The template view of one ad; a new accent colour draws it again in that colour.
     */
    private inner class ViewWrapper(private val ad: NativeAd) : INativeAdViewWrapper {
        /**
         * Mutable because applyAccentColor replaces it; a view obtained earlier from getAdView is
         * not updated.
         */
        private var view: NativeAdView = TemplateNativeAdViewBinder().bind(context, ad, viewConfig)

        override fun getAdView(): Any = view

        override fun applyAccentColor(color: Int) {
            // Keeps the view type and swaps only the colour. viewConfig itself is unchanged, so
            // later wrappers start again from the original colour.
            view = TemplateNativeAdViewBinder().bind(context, ad, NativeAdViewConfig(viewConfig.viewType, color))
        }
    }
}
