/*
 * Describes an Amazon APS banner ad unit. The app value and options go to the base
 * AdUnitConfiguration, and the app value and a fixed dp size are also kept here so the instance
 * can report its size and rebuild itself. reconfigureWithShowRate does not change the instance; it
 * returns a new configuration with the same app and size and with options derived by the base
 * class.
 */
package com.zenrolio.foundation.advertising.admob.adapter.amazon;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions;
import com.zenrolio.foundation.advertising.configuration.AdUnitProvider;

import geometry.SizeF;

import kotlin.jvm.internal.DefaultConstructorMarker;

@AdUnitProvider(name = "AmazonAps")
public final class AmazonApsBannerAdUnitConfiguration extends AdUnitConfiguration {
   private final String app;
   /**
    * getActualAdSize returns this value unchanged; the constructor stores it without a null check.
    */
   private final SizeF adSizeDp;

   // Default-argument constructor: mask bit 4 substitutes the default options
   public AmazonApsBannerAdUnitConfiguration(String app, SizeF adSizeDp, AdUnitOptions options, int defaultsMask, DefaultConstructorMarker marker) {
      this(app, adSizeDp, (defaultsMask & 4) != 0 ? AdUnitOptions.Default : options);
   }

   public AmazonApsBannerAdUnitConfiguration(String app, SizeF adSizeDp, AdUnitOptions options) {
      super(app, options);
      this.app = app;
      this.adSizeDp = adSizeDp;
   }

   @Override
   public String getId() {
      // Every instance reports the same id, whatever its size.
      return "AmazonAps";
   }

   @Override
   public SizeF getActualAdSize() {
      return this.adSizeDp;
   }

   @Override
   public AdUnitConfiguration reconfigureWithShowRate(float showRate, int timeoutSeconds) {
      String app = this.app;
      SizeF adSizeDp = this.adSizeDp;
      AdUnitOptions options = this.reconfigureWithOptions(showRate, timeoutSeconds);
      return new AmazonApsBannerAdUnitConfiguration(app, adSizeDp, options);
   }
}
