/*
 * Turns an AdMob native ad unit id into native ad units for the NativeAdProvider machinery.
 */
package com.zenrolio.foundation.advertising.admob.nativead

import android.content.Context
import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewType
import com.zenrolio.foundation.android.advertising.integration.nativeads.NativeAdProvider

/**
 * Native ads from one AdMob ad unit, drawn in the small template with the default colour.
 */
class AdMobNativeAdConfiguration(adUnitId: String) : NativeAdProvider(adUnitId) {
    /**
     * Each call makes a fresh unit and view config. The colour given here is only a starting
     * value, because the unit's wrapper rebinds the view with a new colour on request.
     */
    override fun createAdUnit(context: Context): NativeAdUnit =
        AdMobNativeAdUnit(context, adUnitId, NativeAdViewConfig(NativeAdViewType.TEMPLATE_SMALL, -1))
}
