/*
 * Registers the IronSource ad provider: it records its enabled state, adds a filter that
 * recognizes the SDK's controller activities, and claims its namespaces, one of them outside the
 * com.ironsource prefix. initialize returns Unit at once and never suspends.
 */
package com.zenrolio.foundation.advertising.admob.adapter.ironsource;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.zenrolio.foundation.android.advertising.provider.ProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;
import com.zenrolio.foundation.android.IntentFilterRegistry;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class IronSourceProviderRegistration implements ProviderInitializer {
    /**
     * Matches by substring, so any component class name containing the controller package counts
     * as a match.
     */
    private static final boolean isProviderActivity(Intent intent) {
        boolean isIronSourceActivity;
        // An implicit intent has no component and never matches.
        ComponentName component = intent.getComponent();
        if (component != null) {
            String className = component.getClassName();
            // A case-sensitive contains, so deeper packages under the controller package match
            // too, as does any name with it embedded.
            if (className != null && StringsKt.contains((CharSequence) className, (CharSequence) "com.ironsource.sdk.controller", false)) {
                isIronSourceActivity = true;
                return isIronSourceActivity;
            }
        }
        isIronSourceActivity = false;
        return isIronSourceActivity;
    }

    /**
     * Package-private; instances are created only within this package.
     */
    IronSourceProviderRegistration() {
    }

    @Override // com.zenrolio.foundation.android.advertising.provider.ProviderInitializer
    public Object initialize(Activity activity, boolean enabled, Continuation<? super Unit> continuation) {
        // Called even when the provider is disabled, with enabled passed through.
        ProviderRegistry.markRegistered(IronSourceBannerAdUnitConfiguration.class, enabled);
        IntentFilterRegistry.getInstance().addFilter(intent -> isProviderActivity(intent));
        // Unlike the other providers, the intent filter here is added before the namespaces are
        // registered.
        ProviderRegistry.registerNamespaces(IronSourceBannerAdUnitConfiguration.class, new String[]{"com.ironsource", "com.iab.omid.library.ironsrc"});
        // Returning Unit directly completes the suspend call without suspending.
        return Unit.INSTANCE;
    }
}
