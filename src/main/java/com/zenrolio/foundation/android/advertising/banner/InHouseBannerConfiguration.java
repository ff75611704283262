/*
 * Describes the in-house banner that BannerAdContainer shows through createView before a network
 * ad loads. The companion's empty configuration returns no view, so the container skips the
 * in-house banner and shows the ad as soon as it loads. Its other settings come from
 * InHouseBannerHelper.
 */
package com.zenrolio.foundation.android.advertising.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.inhouse.BannerConfiguration;
import app.inhouse.InHouseBannerHelper;
import app.inhouse.UpgradeBannerConfiguration;

public interface InHouseBannerConfiguration extends BannerConfiguration {
   Companion COMPANION = Companion.INSTANCE;

   View createView(Activity activity, ViewGroup parent);

   final class Companion {
      static final Companion INSTANCE = new Companion();
      // Configuration that shows no in-house banner
      private static final InHouseBannerConfiguration empty = new InHouseBannerConfiguration() {
         @Override
         public View createView(Activity activity, ViewGroup parent) {
            return null;
         }

         @Override
         public int getSubscriptionBannerStyle() {
            return InHouseBannerHelper.getSubscriptionBannerStyle(this);
         }

         @Override
         public UpgradeBannerConfiguration getUpgradeBannerConfiguration() {
            return InHouseBannerHelper.getUpgradeBannerConfiguration(this);
         }

         @Override
         public boolean shouldDelayBeforeLoading() {
            return InHouseBannerHelper.shouldDelayBeforeLoading(this);
         }
      };

      /**
       * Returns the same shared instance on every call; the container uses it when mask bit 4 is
       * set.
       */
      public final InHouseBannerConfiguration getEmpty() {
         return empty;
      }

      private Companion() {
      }
   }
}
