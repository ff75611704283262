/*
 * Provider code calls these methods. Each one loops over getListeners and calls the same event on
 * every listener in turn, passing the arguments unchanged.
 */
package com.zenrolio.foundation.advertising.provider;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.mediation.AdStatus;
import com.zenrolio.foundation.advertising.provider.internal.AdUnitListenerAdapterBase;

/**
 * Forwards a banner provider's events to the banner listeners added to it.
 */
public abstract class BannerAdUnitListenerAdapterBase extends AdUnitListenerAdapterBase<IBannerAdUnitListener> {

    public void onAdCollapsed() {
        // With no listeners nothing happens, and an exception from one listener leaves the rest
        // uncalled.
        for (IBannerAdUnitListener listener : getListeners()) {
            listener.onAdCollapsed();
        }
    }

    /**
     * The expansion parameters string reaches the listeners as it is.
     */
    public void onAdExpanded(String adExpandedParams) {
        for (IBannerAdUnitListener listener : getListeners()) {
            listener.onAdExpanded(adExpandedParams);
        }
    }

    public void onLeaveApplication() {
        for (IBannerAdUnitListener listener : getListeners()) {
            listener.onLeaveApplication();
        }
    }

    public void onReceivedAd() {
        for (IBannerAdUnitListener listener : getListeners()) {
            listener.onReceivedAd();
        }
    }

    /**
     * Overriding this in a subclass also intercepts setMediatedProviderStatus, which only
     * delegates here.
     */
    public void onUpdateMediatedProviderStatus(Class<? extends AdUnitConfiguration> adUnitType, String providerName, AdStatus adStatus) {
        for (IBannerAdUnitListener listener : getListeners()) {
            listener.onUpdateMediatedProviderStatus(adUnitType, providerName, adStatus);
        }
    }

    /**
     * The provider's status for the mediated network that served (or failed) the request.
     */
    public void setMediatedProviderStatus(Class<? extends AdUnitConfiguration> adUnitType, String providerName, AdStatus adStatus) {
        // Goes through the overridable method instead of looping itself, so both entry points
        // behave alike.
        onUpdateMediatedProviderStatus(adUnitType, providerName, adStatus);
    }
}
