/*
 * Every banner callback, including the click and failure events shared by all ad units, has an
 * empty body. An instance can therefore be passed wherever a banner listener is required, and a
 * subclass overrides only the events it reacts to.
 */
package com.zenrolio.foundation.advertising.provider;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;

/**
 * A banner listener that ignores every callback; subclasses override what they need.
 */
public class SimpleBannerAdUnitListener implements IBannerAdUnitListener {
    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailure(String failureReason) {
    }

    @Override
    public void onAdCollapsed() {
    }

    @Override
    public void onAdExpanded(String adExpandedParams) {
    }

    @Override
    public void onLeaveApplication() {
    }

    @Override
    public void onReceivedAd() {
    }

    @Override
    public void onUpdateMediatedProviderStatus(Class<? extends AdUnitConfiguration> adUnitType, String providerName, AdStatus adStatus) {
    }
}
