/*
 * When the provider starts, ties the Unity banner unit type into ProviderRegistry. It records the
 * enabled flag, adds a filter to the shared ActivityIntentFilters so the SDK's ad activities are
 * recognised, and assigns the SDK's package roots to the type. initialize is a Kotlin suspend
 * function written in Java, and it does all its work before returning.
 */
package com.zenrolio.foundation.advertising.admob.adapter.unity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.zenrolio.foundation.android.ActivityIntentFilters;
import com.zenrolio.foundation.android.advertising.provider.ProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class UnityProviderRegistration implements ProviderInitializer {

    // Matches intents that launch one of the SDK's own activities.
    private static final boolean isProviderActivity(Intent intent) {
        String className;
        ComponentName component = intent.getComponent();
        // Intents with no component never match.
        if (component == null || (className = component.getClassName()) == null) {
            return false;
        }
        // Any activity class under the Unity ad unit package matches by prefix.
        return StringsKt.startsWith(className, "com.unity3d.services.ads.adunit", false);
    }

    @Override
    public Object initialize(Activity activity, boolean enabled, Continuation<? super Unit> continuation) {
        // The unit type is registered whether or not it is enabled; the flag says which.
        ProviderRegistry.markRegistered(UnityBannerAdUnitConfiguration.class, enabled);
        ActivityIntentFilters.getInstance().addActivityFilter(intent -> isProviderActivity(intent));
        // Both Unity package roots are claimed by this unit type.
        ProviderRegistry.registerNamespaces(UnityBannerAdUnitConfiguration.class, new String[]{"com.unity3d.ads", "com.unity3d.services"});
        // Returning Unit.INSTANCE instead of the suspended marker completes the call at once, so
        // the continuation is never used.
        return Unit.INSTANCE;
    }

    UnityProviderRegistration() {}
}
