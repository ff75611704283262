/*
 * Each configure call adds a fresh Unity registration object to ProviderRegistry as an initializer
 * and a fresh initialization listener; the context is null-checked but otherwise unused.
 */
package com.zenrolio.foundation.advertising.admob.adapter.unity;

import android.content.Context;

import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class UnityProviderInitializer extends AdProviderInitializer {

    @Override
    public void configure(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ProviderRegistry.addInitializer(false, new UnityProviderRegistration());
        ProviderRegistry.addInitializationListener(new UnityInitializationListener());
    }
}
