/*
 * Registers Facebook Audience Network with the provider registry. When the registered initializer
 * runs, it records consent against the Facebook banner configuration class, adds a launch checker
 * for the Audience Network activity and registers the com.facebook.ads package prefix.
 */
package com.zenrolio.foundation.advertising.admob.adapter.facebook;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;

import com.zenrolio.foundation.android.ActivityLaunchGuard;
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.ProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class FacebookProviderInitializer extends AdProviderInitializer {

   @Override
   public void configure(Context context) {
      ProviderRegistry.registerProviderInitializer(false, new ProviderInitializer() {
         @Override
         public Object initialize(Activity activity, boolean hasConsent, Continuation<? super Unit> continuation) {
            ProviderRegistry.setProviderConsent(FacebookBannerAdUnitConfiguration.class, hasConsent);
            // Permits launching the Audience Network activity
            ActivityLaunchGuard.getInstance().addIntentChecker(intent -> {
               ComponentName component = intent.getComponent();
               // An intent with no component compares null against the class name, so the checker
               // returns false for it.
               return Intrinsics.areEqual("com.facebook.ads.AudienceNetworkActivity", component != null ? component.getClassName() : null);
            });
            ProviderRegistry.registerProviderPackages(FacebookBannerAdUnitConfiguration.class, new String[]{"com.facebook.ads"});
            // Completes at once and ignores the continuation.
            return Unit.INSTANCE;
         }
      });
   }
}
