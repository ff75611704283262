/*
 * Every callback of the interstitial listener, including the click and failure events it inherits,
 * has an empty body. An instance can be registered as a silent listener, and subclasses override
 * only what they handle.
 */
package com.zenrolio.foundation.advertising.provider.content;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;

/**
 * An interstitial listener that ignores every callback; subclasses override what they need.
 */
public class SimpleInterstitialAdUnitListener implements IInterstitialAdUnitListener {
    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdFailure(String failureReason) {
    }

    @Override
    public void onReceivedAd() {
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onUpdateMediatedProviderStatus(Class<? extends AdUnitConfiguration> adUnitType, String providerName, AdStatus adStatus) {
    }
}
