/*
 * Does for Vungle what the Unity registration does. When the provider starts, it marks the Vungle
 * banner unit type in ProviderRegistry with its enabled flag, teaches the shared
 * ActivityIntentFilters to recognise the SDK's ad activity, and assigns the SDK's namespaces to
 * the type, all before returning.
 */
package com.zenrolio.foundation.advertising.admob.adapter.vungle;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.zenrolio.foundation.android.ActivityIntentFilters;
import com.zenrolio.foundation.android.advertising.provider.ProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class VungleProviderRegistration implements ProviderInitializer {

    // Matches intents that launch the SDK's ad activity.
    private static final boolean isProviderActivity(Intent intent) {
        ComponentName component = intent.getComponent();
        // A missing component compares as null and so does not match.
        return Intrinsics.areEqual("com.vungle.warren.ui.VungleActivity", component != null ? component.getClassName() : null);
    }

    @Override
    public Object initialize(Activity activity, boolean enabled, Continuation<? super Unit> continuation) {
        // Registered with its enabled flag whether or not it is enabled.
        ProviderRegistry.markRegistered(VungleBannerAdUnitConfiguration.class, enabled);
        ActivityIntentFilters.getInstance().addActivityFilter(intent -> isProviderActivity(intent));
        // Claims the SDK package and its bundled measurement library namespace.
        ProviderRegistry.registerNamespaces(VungleBannerAdUnitConfiguration.class, new String[]{"com.vungle.warren", "com.iab.omid.library.vungle"});
        // Completes the suspend call synchronously.
        return Unit.INSTANCE;
    }

    VungleProviderRegistration() {}
}
