/*
 * Adds banner events to IAdUnitListener, and BannerAdUnitListenerAdapterBase passes each one on to
 * every listener. onUpdateMediatedProviderStatus names the configuration class and the network, so
 * one listener can track several mediated networks.
 */
package com.zenrolio.foundation.advertising.provider;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.internal.IAdUnitListener;

/**
 * Events of a banner ad unit.
 */
public interface IBannerAdUnitListener extends IAdUnitListener {
    void onAdCollapsed();

    void onAdExpanded(String adExpandedParams);

    void onLeaveApplication();

    void onReceivedAd();

    void onUpdateMediatedProviderStatus(Class<? extends AdUnitConfiguration> adUnitType, String providerName, AdStatus adStatus);
}
