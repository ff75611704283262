/*
 * Describes a Facebook banner ad unit identified by a non-null AdSize enum value. The enum drives
 * both the reported dp size and the id string. selectBestSize chooses a banner height from the
 * space available. Reconfiguring returns a new instance with the same id and size, and with
 * options derived from the show rate and timeout.
 */
package com.zenrolio.foundation.advertising.admob.adapter.facebook;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.AdUnitOptions;
import com.zenrolio.foundation.advertising.configuration.AdUnitProvider;

import geometry.SizeF;

@AdUnitProvider(name = "Facebook")
public class FacebookBannerAdUnitConfiguration extends AdUnitConfiguration {
   private final AdSize adSize;

   public FacebookBannerAdUnitConfiguration(String adUnitId, AdSize adSize) {
      this(adUnitId, adSize, AdUnitOptions.Default);
   }

   public FacebookBannerAdUnitConfiguration(String adUnitId, AdSize adSize, AdUnitOptions options) {
      super(adUnitId, options);
      // A null size is rejected here because getAdSizeInDp switches on it, and a switch on a null
      // enum would throw a NullPointerException later.
      if (adSize != null) {
         this.adSize = adSize;
      } else {
         throw new UnsupportedOperationException("Cannot have null ad size");
      }
   }

   private SizeF getAdSizeInDp() {
      SizeF sizeInDp;
      switch(this.adSize) {
      case Banner320x50:
         sizeInDp = ADSIZE_320x50;
         break;
      case BannerHeight50:
         sizeInDp = ADSIZE_320x50;
         break;
      case BannerHeight90:
         sizeInDp = ADSIZE_600x90;
         break;
      // BannerInterstitial has no banner dimensions, so getActualAdSize returns null for it.
      default:
         sizeInDp = null;
      }

      return sizeInDp;
   }

   public static AdSize selectBestSize(SizeF availableSize) {
      AdSize bestSize;
      // Only height is checked and width is ignored. For example, 320x100 gives BannerHeight90,
      // and 320x89.5 gives BannerHeight50. BannerHeight50 is returned even when less than 50 dp of
      // height is available.
      if (availableSize.height >= 90.0F) {
         bestSize = AdSize.BannerHeight90;
      } else {
         bestSize = AdSize.BannerHeight50;
      }

      return bestSize;
   }

   @Override
   public SizeF getActualAdSize() {
      return this.getAdSizeInDp();
   }

   public AdSize getAdSize() {
      return this.adSize;
   }

   @Override
   public String getId() {
      String id;
      if (this.adSize == AdSize.Banner320x50) {
         id = "Facebook ad 320x50";
      } else if (this.adSize == AdSize.BannerHeight50) {
         id = "Facebook ad Height 50";
      } else if (this.adSize == AdSize.BannerHeight90) {
         id = "Facebook ad Height 90";
      } else if (this.adSize == AdSize.BannerInterstitial) {
         id = "Facebook ad Interstitial";
      } else {
         // The constructor rules out null, so this branch is reached only by an enum constant with
         // no branch above.
         id = "Facebook Unknown";
      }

      return id;
   }

   @Override
   public AdUnitConfiguration reconfigureWithShowRate(float showRate, int timeoutSeconds) {
      return new FacebookBannerAdUnitConfiguration(this.getAdUnitId(), this.adSize, this.reconfigureWithOptions(showRate, timeoutSeconds));
   }

   public static enum AdSize {
      Banner320x50,
      BannerHeight50,
      BannerHeight90,
      BannerInterstitial;
   }
}
