/*
 * Registers IronSource with the provider registry. When initialization finishes, it forwards the
 * consent flag to the IronSource SDK and then starts tracking the activity lifecycle through the
 * application delegate.
 */
package com.zenrolio.foundation.advertising.admob.adapter.ironsource;

import android.content.Context;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;
import com.ironsource.mediationsdk.IronSource;

import kotlin.jvm.internal.Intrinsics;

public final class IronSourceProviderInitializer extends AdProviderInitializer {
    final String ZENROLIO_PACKAGE = "com.zenrolio.foundation";

    @Override // com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
    public void configure(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ProviderRegistry.addInitializer(false, new IronSourceProviderRegistration());
        ProviderRegistry.addInitializationListener(new ProviderRegistry.InitializationListener() {
            @Override // com.zenrolio.foundation.android.advertising.provider.ProviderRegistry.InitializationListener
            public void onInitializationFinished(boolean consentGranted) {
                // Consent is set before lifecycle callbacks are registered, and it uses the flag
                // the registry passes in rather than a stored status.
                IronSource.setConsent(consentGranted);
                // The callbacks receive the outer initializer instance, and a new callbacks object
                // is registered each time this listener runs.
                ApplicationDelegateBase.getInstance()
                        .registerActivityLifecycleCallbacks(new IronSourceLifecycleCallbacks(IronSourceProviderInitializer.this));
            }
        });
    }
}
