/*
 * Implements InterstitialAds with no ads: load and stop do nothing, isAdLoaded always returns
 * false, and showAd reports an error straight away.
 */
package com.zenrolio.foundation.android.advertising.integration.interstitial;

import android.app.Activity;

import com.zenrolio.foundation.advertising.provider.content.AdInfo;
import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener;

public class NullInterstitialAds implements InterstitialAds {

    @Override
    public void load(Activity activity, InterstitialAdConfig... adConfigs) {
    }

    @Override
    public boolean isAdLoaded(InterstitialAdConfig adConfig) {
        return false;
    }

    @Override
    public void showAd(InterstitialAdConfig adConfig, OnAdShowListener listener) {
        // Called synchronously with AdInfo.EmptyInfo.
        listener.onError("Null InterstitialAds implementation", AdInfo.EmptyInfo);
    }

    @Override
    public void stop() {
    }
}
