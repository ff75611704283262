/*
 * Registers the Pangle ad provider: it records its enabled state, adds an activity filter that
 * matches the SDK's activity package by prefix, and claims its namespaces. initialize returns Unit
 * immediately and never suspends.
 */
package com.zenrolio.foundation.advertising.admob.adapter.pangle;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.zenrolio.foundation.android.ActivityIntentFilters;
import com.zenrolio.foundation.android.advertising.provider.ProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class PangleProviderRegistration implements ProviderInitializer {

    // Matches intents that launch one of the SDK's own activities.
    private static final boolean isProviderActivity(Intent intent) {
        String className;
        ComponentName component = intent.getComponent();
        // An explicit intent may have no component, and such an intent is never treated as a
        // Pangle activity.
        if (component == null || (className = component.getClassName()) == null) {
            return false;
        }
        // Prefix match, so every activity in this package and its subpackages counts as Pangle's.
        return StringsKt.startsWith(className, "com.bytedance.sdk.openadsdk.activity", false);
    }

    @Override
    public Object initialize(Activity activity, boolean enabled, Continuation<? super Unit> continuation) {
        // Registers the unit type even when disabled, passing the enabled flag through so the
        // registry knows its state.
        ProviderRegistry.markRegistered(PangleBannerAdUnitConfiguration.class, enabled);
        // This provider goes through ActivityIntentFilters.addActivityFilter rather than the
        // IntentFilterRegistry the other providers use, and each call adds one more filter.
        ActivityIntentFilters.getInstance().addActivityFilter(intent -> isProviderActivity(intent));
        // Both package roots are tied to this unit type, including a video package outside the
        // com.bytedance prefix.
        ProviderRegistry.registerNamespaces(PangleBannerAdUnitConfiguration.class, new String[]{"com.bytedance", "com.bykv.vk.openvk.component.video"});
        return Unit.INSTANCE;
    }

    /**
     * Package-private constructor; instances come only from this package.
     */
    PangleProviderRegistration() {}
}
