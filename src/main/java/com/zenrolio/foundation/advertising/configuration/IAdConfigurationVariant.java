/*
 * Lets each app choose a slot's units from the slot's size and size class.
 */
package com.zenrolio.foundation.advertising.configuration;

import geometry.AdSize;

/**
 * Builds the ad units of a banner slot of the given size (dp) and size class.
 */
public interface IAdConfigurationVariant {

    AdMediatorConfiguration getAdConfiguration(AdSize bannerAdSize, AdSizeClass adSizeClass);
}
