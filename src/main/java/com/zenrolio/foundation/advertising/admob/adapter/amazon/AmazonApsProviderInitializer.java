/*
 * Wires Amazon APS into the provider registry. configure only registers a ProviderInitializer.
 * When that initializer runs, it records consent for the APS banner configuration class, adds a
 * launch checker for Amazon's interstitial activity and registers the Amazon package prefixes.
 * Test mode is a separate static switch that acts only when the app logger is enabled.
 */
package com.zenrolio.foundation.advertising.admob.adapter.amazon;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;

import com.amazon.device.ads.AdRegistration;
import com.zenrolio.foundation.android.ActivityLaunchGuard;
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.ProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import logging.AppLogger;

public final class AmazonApsProviderInitializer extends AdProviderInitializer {
   /**
    * enableTesting is a static shortcut that forwards to this companion.
    */
   public static final AmazonApsProviderInitializer.Companion Companion = new AmazonApsProviderInitializer.Companion();

   public static final void enableTesting() {
      Companion.enableTesting();
   }

   @Override
   public void configure(Context context) {
      ProviderRegistry.registerProviderInitializer(false, new ProviderInitializer() {
         @Override
         public Object initialize(Activity activity, boolean hasConsent, Continuation<? super Unit> continuation) {
            // Consent here and the package prefixes below are both keyed by
            // AmazonApsBannerAdUnitConfiguration.class.
            ProviderRegistry.setProviderConsent(AmazonApsBannerAdUnitConfiguration.class, hasConsent);
            // Permits launching Amazon's interstitial activity
            ActivityLaunchGuard.getInstance().addIntentChecker(intent -> {
               ComponentName component = intent.getComponent();
               // An intent with no component compares null against the class name, so the checker
               // returns false for it.
               return Intrinsics.areEqual("com.amazon.device.ads.DTBInterstitialActivity", component != null ? component.getClassName() : null);
            });
            ProviderRegistry.registerProviderPackages(AmazonApsBannerAdUnitConfiguration.class, new String[]{"com.amazon.device.ads", "com.amazon.aps.shared"});
            // Returns Unit at once and never uses the continuation, so the initializer completes
            // without suspending.
            return Unit.INSTANCE;
         }
      });
   }

   public static final class Companion {
      private Companion() {
      }

      public final void enableTesting() {
         // Testing and SDK logging are turned on together. When the app logger is disabled, the
         // call does nothing.
         if (AppLogger.getInstance().isEnabled()) {
            AdRegistration.enableTesting(true);
            AdRegistration.enableLogging(true);
         }

      }
   }
}
