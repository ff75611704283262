/*
 * The type parameter lets each factory receive its own configuration subclass without casting.
 */
package com.zenrolio.foundation.advertising.provider;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;

/**
 * Creates the ad unit for one provider's configuration; registered per configuration class with
 * ProviderRegistry.registerProvider.
 */
public interface IAdUnitFactory<TConfiguration extends AdUnitConfiguration> {
    IAdUnit create(TConfiguration configuration);
}
