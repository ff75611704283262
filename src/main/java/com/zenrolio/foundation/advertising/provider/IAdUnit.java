/*
 * getView returns Object so the interface needs no view type, and callers cast it. Events reach
 * the listeners added with addListener, and getMediatedAdType ties the unit to its configuration
 * class.
 */
package com.zenrolio.foundation.advertising.provider;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;

/**
 * A banner ad unit: requests an ad, shows or hides its view and reports to its listeners.
 */
public interface IAdUnit {
    void abortAdRequest();

    void addListener(IBannerAdUnitListener listener);

    void destroy();

    int getDisplayTimeSeconds();

    Class<? extends AdUnitConfiguration> getMediatedAdType();

    /**
     * In milliseconds, unlike getDisplayTimeSeconds, which is in seconds.
     */
    int getTimeSinceLastHeartbeatMilliseconds();

    Object getView();

    void hideAd(boolean animated);

    boolean isVisible();

    void pause();

    void requestAd();

    void resume();

    boolean shouldFailNonPersonalizedAds();

    void showAd();

    boolean showDuringStartup();

    void simulateAdFailure(String reason);
}
