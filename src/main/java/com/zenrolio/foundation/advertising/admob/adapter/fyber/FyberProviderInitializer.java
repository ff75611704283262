/*
 * When configured, hooks Fyber into the shared provider registry by adding a Fyber registration
 * and then a Fyber listener for the end of initialization; the context is only checked for null.
 */
package com.zenrolio.foundation.advertising.admob.adapter.fyber;

import android.content.Context;

import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class FyberProviderInitializer extends AdProviderInitializer {
    @Override // com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
    public void configure(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ProviderRegistry.addInitializer(false, new FyberProviderRegistration());
        ProviderRegistry.addInitializationListener(new FyberInitializationListener());
    }
}
