/*
 * Registers the Fyber ad provider. initialize records its enabled state, claims its class
 * namespaces and adds an intent filter that recognizes the SDK's own activities. The suspend-style
 * initialize returns Unit at once, so it never suspends and ignores its continuation.
 */
package com.zenrolio.foundation.advertising.admob.adapter.fyber;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.zenrolio.foundation.android.advertising.provider.ProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;
import com.zenrolio.foundation.android.IntentFilterRegistry;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class FyberProviderRegistration implements ProviderInitializer {
    /**
     * An intent matches when its explicit component class name contains the Fyber activities
     * package; implicit intents with no component never match.
     */
    private static final boolean isProviderActivity(Intent intent) {
        boolean isFyberActivity;
        // Implicit intents carry no component, so they drop straight to false.
        ComponentName component = intent.getComponent();
        if (component != null) {
            String className = component.getClassName();
            // A case-sensitive substring test: the package may appear anywhere in the name, so
            // subpackages match too.
            if (className != null && StringsKt.contains((CharSequence) className, (CharSequence) "com.fyber.inneractive.sdk.activities", false)) {
                isFyberActivity = true;
                return isFyberActivity;
            }
        }
        isFyberActivity = false;
        return isFyberActivity;
    }

    /**
     * Package-private; only code in this package can create the registration.
     */
    FyberProviderRegistration() {
    }

    @Override // com.zenrolio.foundation.android.advertising.provider.ProviderInitializer
    public Object initialize(Activity activity, boolean enabled, Continuation<? super Unit> continuation) {
        // Marks the provider as registered even when it is disabled, passing the enabled flag
        // through so the registry can tell the two cases apart.
        ProviderRegistry.markRegistered(FyberBannerAdUnitConfiguration.class, enabled);
        // Both the ad SDK package and the marketplace package are claimed, so classes from either
        // are attributed to this provider.
        ProviderRegistry.registerNamespaces(FyberBannerAdUnitConfiguration.class, new String[]{"com.fyber.inneractive.sdk", "com.fyber.marketplace.fairbid"});
        // Each call adds another filter to the shared registry.
        IntentFilterRegistry.getInstance().addFilter(intent -> isProviderActivity(intent));
        return Unit.INSTANCE;
    }
}
