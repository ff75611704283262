/*
 * Configuration side of AdMob interstitials: the id and the poststitial flag live in
 * InterstitialAdConfig, and createAdUnit is the only AdMob-specific step.
 */
package com.zenrolio.foundation.advertising.admob.interstitial;

import android.app.Activity;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit;
import com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialAdConfig;

import requests.AdRequest;

/**
 * An AdMob interstitial ad unit id: each ad unit the waterfall creates for it is an
 * AdMobInterstitialAdUnit.
 */
public final class AdMobInterstitialAdConfiguration extends InterstitialAdConfig {

    public AdMobInterstitialAdConfiguration(String adUnitId, boolean isPoststitial) {
        super(adUnitId, isPoststitial);
    }

    @Override
    public InterstitialAdUnit createAdUnit(Activity activity, IAdExecutionContext executionContext,
                                           AdRequest destinationAdRequest) {
        // Every call builds a new unit. The request is passed through untouched, and the id and
        // flag are the values fixed at construction.
        return new AdMobInterstitialAdUnit(activity, executionContext, destinationAdRequest, getAdUnitId(),
                isPoststitial());
    }
}
