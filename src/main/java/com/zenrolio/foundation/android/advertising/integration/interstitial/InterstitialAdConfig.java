/*
 * Describes one interstitial slot: the id given to AdUnitSource, which keys the waterfall map, a
 * poststitial flag, and a factory method that subclasses implement.
 */
package com.zenrolio.foundation.android.advertising.integration.interstitial;

import android.app.Activity;

import com.zenrolio.foundation.advertising.IAdExecutionContext;
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit;

import requests.AdRequest;
import app.ads4.AdUnitSource;

public abstract class InterstitialAdConfig extends AdUnitSource<InterstitialAdUnit> {

    private final boolean isPoststitial;

    public InterstitialAdConfig(String adUnitId, boolean isPoststitial) {
        super(adUnitId);
        this.isPoststitial = isPoststitial;
    }

    public boolean isPoststitial() {
        return isPoststitial;
    }

    /**
     * Called by the waterfall's factory with the activity from the latest start().
     */
    public abstract InterstitialAdUnit createAdUnit(
            Activity activity, IAdExecutionContext executionContext, AdRequest destinationAdRequest);
}
