/*
 * Registers AppLovin with the provider registry in two stages. The registered initializer records
 * consent, adds a launch checker and registers the AppLovin package prefixes. A separate
 * initialization listener runs when the registry reports it has finished. It pushes the consent
 * value into the AppLovin SDK, mutes the SDK and may turn off verbose logging, but only if the SDK
 * says it is already initialized.
 */
package com.zenrolio.foundation.advertising.admob.adapter.applovin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.zenrolio.foundation.android.ActivityLaunchGuard;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.IntentChecker;
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.ProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;

import diagnostics.StackTraceUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import logging.AppLogger;

public final class AppLovinProviderInitializer extends AdProviderInitializer {

   @Override
   public void configure(Context context) {
      ProviderRegistry.registerProviderInitializer(false, new ProviderInitializer() {
         @Override
         public Object initialize(Activity activity, boolean hasConsent, Continuation<? super Unit> continuation) {
            ProviderRegistry.setProviderConsent(AppLovinBannerAdUnitConfiguration.class, hasConsent);
            ActivityLaunchGuard.getInstance().addIntentChecker(new IntentChecker() {
               @Override
               public boolean shouldAllow(Intent intent) {
                  // fromClick starts true and is cleared only when neither AppLovin click method
                  // appears on the current stack.
                  boolean fromClick = true;
                  boolean allowed;
                  // Both a null intent and a null component give null here, which fails the name
                  // match and falls through to the stack check.
                  if (Intrinsics.areEqual("com.applovin.adview.AppLovinFullscreenActivity", intent != null && intent.getComponent() != null ? intent.getComponent().getClassName() : null)) {
                     allowed = true;
                  } else {
                     // Launches coming from AppLovin's click handling are allowed as well
                     StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                     if (!StackTraceUtils.containsCall(stackTrace, "com.applovin.impl.sdk.AppLovinAdServiceImpl", "trackAndLaunchClick") && !StackTraceUtils.containsCall(stackTrace, "com.applovin.impl.sdk.AppLovinAdServiceImpl", "trackAndLaunchVideoClick")) {
                        fromClick = false;
                     }

                     allowed = fromClick;
                  }

                  return allowed;
               }
            });
            ProviderRegistry.registerProviderPackages(AppLovinBannerAdUnitConfiguration.class, new String[]{"com.iab.omid.library.applovin", "com.applovin.mediation", "com.applovin.mediation.ads", "com.applovin.sdk", "com.applovin.adview"});
            return Unit.INSTANCE;
         }
      });
      ProviderRegistry.addInitializationListener(new ProviderRegistry.InitializationListener() {
         @Override
         public void onInitializationFinished(boolean hasUserConsent) {
            AppLovinSdk sdk = AppLovinSdk.getInstance(ApplicationDelegateBase.getInstance());
            // If the SDK is not initialized yet, consent, muting and logging are all skipped, and
            // nothing here retries them.
            if (sdk.isInitialized()) {
               // The consent sent to the SDK comes from the listener argument, not from the
               // initializer's hasConsent.
               AppLovinPrivacySettings.setHasUserConsent(hasUserConsent, ApplicationDelegateBase.getInstance());
               sdk.getSettings().setMuted(true);

               // Verbose logging is only ever switched off here. With the app logger enabled, the
               // SDK's own setting is left as it is.
               if (!AppLogger.getInstance().isEnabled()) {
                  sdk.getSettings().setVerboseLogging(false);
               }
            }

         }
      });
   }
}
