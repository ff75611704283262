/*
 * Contract for building a populated NativeAdView from a loaded NativeAd, using a Context and the
 * display settings in a NativeAdViewConfig.
 */
package com.zenrolio.foundation.advertising.admob.nativead.internal

import android.content.Context

import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

internal interface NativeAdViewBinder {
    fun bind(context: Context, nativeAd: NativeAd, adViewConfig: NativeAdViewConfig): NativeAdView
}
