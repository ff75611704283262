/*
 * Supplies ad settings: the mediation configuration for an ad size and size class, the ad height,
 * and whether ad logging is on.
 */
package com.zenrolio.foundation.advertising.settings;

import com.zenrolio.foundation.advertising.configuration.AdMediatorConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdSizeClass;

import geometry.AdSize;

public interface IAdConfiguration {
  AdMediatorConfiguration getAdConfiguration(AdSize adRegionInfo, AdSizeClass adSizeClass);
  
  int getAdHeight();

  boolean isAdLoggerEnabled();
}
