/*
 * Registers the InMobi ad provider: it records its enabled state, claims its namespace and adds a
 * filter that recognizes the SDK's ad activity by exact class name. It returns Unit at once and
 * never suspends.
 */
package com.zenrolio.foundation.advertising.admob.adapter.inmobi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.zenrolio.foundation.android.advertising.provider.ProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;
import com.zenrolio.foundation.android.IntentFilterRegistry;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class InMobiProviderRegistration implements ProviderInitializer {
    /**
     * The class name must match exactly, so a subclass or any other activity in the same package
     * does not match.
     */
    private static final boolean isProviderActivity(Intent intent) {
        ComponentName component = intent.getComponent();
        // areEqual handles null, so an intent without a component compares null to the constant
        // and gives false instead of throwing.
        return Intrinsics.areEqual("com.inmobi.ads.rendering.InMobiAdActivity", component != null ? component.getClassName() : null);
    }

    /**
     * Package-private, so instances come only from this package.
     */
    InMobiProviderRegistration() {
    }

    @Override // com.zenrolio.foundation.android.advertising.provider.ProviderInitializer
    public Object initialize(Activity activity, boolean enabled, Continuation<? super Unit> continuation) {
        ProviderRegistry.markRegistered(InMobiBannerAdUnitConfiguration.class, enabled);
        // Every class under the com.inmobi prefix is attributed to this provider.
        ProviderRegistry.registerNamespaces(InMobiBannerAdUnitConfiguration.class, new String[]{"com.inmobi"});
        // Each initialize adds one more filter to the shared registry.
        IntentFilterRegistry.getInstance().addFilter(intent -> isProviderActivity(intent));
        return Unit.INSTANCE;
    }
}
