/*
 * Loads and shows one AdMob app-open ad, keeping it in loadedAppOpenAd between loadAd and show.
 * loadAd drops any earlier ad and requests a new one. On success it stores the ad, attaches a
 * paid-event listener that passes revenue to RevenueAdsObserver, then calls listener.b. show needs
 * a stored ad: without one it calls listener.a at once. Otherwise it forwards full-screen events
 * and clears the ad after dismissal or a show failure, so another load is needed before the next
 * show.
 */
package com.zenrolio.foundation.advertising.admob.appopen

import O3.c_2

import android.app.Activity

import com.zenrolio.foundation.advertising.admob.AdsRevenueData
import com.zenrolio.foundation.advertising.admob.RevenueAdsObserver
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import w3.a_2

import y3.e_2
import y3.g_2
import y3.h_2
import y3.i_2

internal class AdMobAppOpenAdUnit(private val adUnitId: String) : g_2 {

    private var loadedAppOpenAd: AppOpenAd? = null

    override fun loadAd(listener: h_2) {
        // Cleared first so that a failed load leaves no stale ad for show to use.
        loadedAppOpenAd = null
        // When e_2.a.C() returns true, a fixed unit id replaces the configured adUnitId.
        val adUnitId = if (e_2.a.C()) {
            "ca-app-pub-3940256099942544/9257395921"
        } else {
            adUnitId
        }
        val request = AdRequest.Builder().build()
        val callback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                loadedAppOpenAd = ad
                loadedAppOpenAd?.setOnPaidEventListener { adValue ->
                    val amount = adValue.valueMicros
                    val currencyCode = adValue.currencyCode
                    // Null when the response has no loaded adapter info.
                    val adSourceName = loadedAppOpenAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceName
                    val analyticsName = "admob_sdk"
                    val audData = AdsRevenueData(amount, currencyCode, analyticsName, adSourceName)
                    RevenueAdsObserver.onRevenueEvent(audData)
                }
                listener.b(this@AdMobAppOpenAdUnit)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                listener.a()
            }
        }
        try {
            AppOpenAd.load(
                a_2.r(),
                adUnitId,
                request,
                callback
            )
        } catch (e: Throwable) {
            // Any exception thrown while starting the load is logged through c_2.d and not
            // rethrown, so no listener callback fires for that attempt.
            c_2.d("RD-2595", e)
        }
    }

    override fun show(activity: Activity, listener: i_2) {
        val appOpenAd = loadedAppOpenAd
        if (appOpenAd == null) {
            listener.a()
            return
        }
        appOpenAd.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                loadedAppOpenAd = null
                listener.onAdDismissed()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                loadedAppOpenAd = null
                listener.a()
            }

            override fun onAdShowedFullScreenContent() = listener.onAdShowed()

            override fun onAdClicked() = listener.onAdClicked()
        }
        appOpenAd.show(activity)
    }

}
