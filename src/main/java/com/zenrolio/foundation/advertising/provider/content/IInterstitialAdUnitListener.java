/*
 * Adds interstitial events to the click and failure callbacks of IAdUnitListener. The
 * provider-status callback takes the configuration class, the provider name and the AdStatus, the
 * same shape as the banner listener's.
 */
package com.zenrolio.foundation.advertising.provider.content;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.internal.IAdUnitListener;

/**
 * Told what happens to a mediated interstitial: received, shown, dismissed, failed, and the status
 * of the network it mediates.
 */
public interface IInterstitialAdUnitListener extends IAdUnitListener {
    void onReceivedAd();

    void onAdShown();

    void onAdDismissed();

    void onUpdateMediatedProviderStatus(Class<? extends AdUnitConfiguration> adUnitType, String providerName, AdStatus adStatus);
}
