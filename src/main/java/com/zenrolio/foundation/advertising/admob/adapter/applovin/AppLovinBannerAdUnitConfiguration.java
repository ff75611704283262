/*
 * Describes an AppLovin banner ad unit whose reported size is derived from a size class rather
 * than stored. The ad unit id and options go to the base AdUnitConfiguration.
 * reconfigureWithShowRate copies the id and size class into a new instance, with options derived
 * from the show rate and timeout.
 */
package com.zenrolio.foundation.advertising.admob.adapter.applovin;

import com.zenrolio.foundation.advertising.configuration.AdSizeClass;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions;
import com.zenrolio.foundation.advertising.configuration.AdUnitProvider;

import geometry.SizeF;

import kotlin.jvm.internal.DefaultConstructorMarker;

@AdUnitProvider(name = "AppLovin")
public final class AppLovinBannerAdUnitConfiguration extends AdUnitConfiguration {
   private final AdSizeClass adSizeClass;

   // Default-argument constructor: mask bit 4 substitutes the default options
   public AppLovinBannerAdUnitConfiguration(String adUnitId, AdSizeClass adSizeClass, AdUnitOptions options, int defaultsMask, DefaultConstructorMarker marker) {
      this(adUnitId, adSizeClass, (defaultsMask & 4) != 0 ? AdUnitOptions.Default : options);
   }

   public AppLovinBannerAdUnitConfiguration(String adUnitId, AdSizeClass adSizeClass) {
      // Passes null options with mask 4, so the default-argument constructor replaces them with
      // AdUnitOptions.Default.
      this(adUnitId, adSizeClass, null, 4, null);
   }

   public AppLovinBannerAdUnitConfiguration(String adUnitId, AdSizeClass adSizeClass, AdUnitOptions options) {
      super(adUnitId, options);
      this.adSizeClass = adSizeClass;
   }

   @Override
   public String getId() {
      // The id is constant and the same for every size class.
      return "AppLovin";
   }

   @Override
   public SizeF getActualAdSize() {
      SizeF adSize;
      // Only BANNER maps to 320x50. Any other size class, including null (null == BANNER is
      // false), yields 728x90.
      if (this.adSizeClass == AdSizeClass.BANNER) {
         adSize = ADSIZE_320x50;
      } else {
         adSize = ADSIZE_728x90;
      }

      return adSize;
   }

   @Override
   public AdUnitConfiguration reconfigureWithShowRate(float showRate, int timeoutSeconds) {
      String adUnitId = this.getAdUnitId();
      AdSizeClass adSizeClass = this.adSizeClass;
      AdUnitOptions options = this.reconfigureWithOptions(showRate, timeoutSeconds);
      return new AppLovinBannerAdUnitConfiguration(adUnitId, adSizeClass, options);
   }
}
