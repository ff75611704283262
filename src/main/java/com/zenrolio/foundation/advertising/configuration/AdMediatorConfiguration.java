/*
 * Returned by IAdConfigurationVariant for a slot; it is a plain holder with no logic.
 */
package com.zenrolio.foundation.advertising.configuration;

import java.util.List;

/**
 * The ad units of one banner slot, in the order they are tried.
 */
public final class AdMediatorConfiguration {

    private final List<AdUnitConfiguration> adUnitConfigurations;

    public AdMediatorConfiguration(List<AdUnitConfiguration> adUnitConfigurations) {
        // The list is kept as given, not copied, so later changes made by the caller show through
        // the getter.
        this.adUnitConfigurations = adUnitConfigurations;
    }

    public List<AdUnitConfiguration> getAdUnitConfigurations() {
        return adUnitConfigurations;
    }
}
