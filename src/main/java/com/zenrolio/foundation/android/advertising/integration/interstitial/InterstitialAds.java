package com.zenrolio.foundation.android.advertising.integration.interstitial;

import android.app.Activity;

import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener;

/**
 * An application-wide interstitial ad manager. Lifecycle is managed automatically for
 * all intersitial instances: they are paused on the lifecycle's onPause() and resumed on onResume(),
 * ad provider activities are closed when they are paused.
 */
public interface InterstitialAds {

    /**
     * Starts initializing the interstitial ad for each of the configurations.
     *
     * @param activity      The activity used to display the ad.
     * @param adConfigs     Configurations
     */
    void load(Activity activity, InterstitialAdConfig... adConfigs);

    /**
     * Checks if the ad is loaded for the configuration.
     *
     * @param adConfig  The configuration used to identify the interstitial.
     * @return True if the ad is loaded and ready to display.
     */
    boolean isAdLoaded(InterstitialAdConfig adConfig);

    /**
     * Shows loaded ad for the current configuration.
     *
     * @param adConfig  The configuration used to identify the interstitial.
     * @param listener  A listener to receive ad show events from the ads manager.
     */
    void showAd(InterstitialAdConfig adConfig, OnAdShowListener listener);

    /**
     * Stops all interstitial instances managed by the object.
     */
    void stop();

}
