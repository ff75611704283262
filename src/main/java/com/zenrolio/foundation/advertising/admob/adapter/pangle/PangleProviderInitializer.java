/*
 * Each configure call hooks Pangle into ProviderRegistry by adding a fresh registration object as
 * an initializer and a fresh initialization listener; the context is only null-checked, not
 * otherwise used.
 */
package com.zenrolio.foundation.advertising.admob.adapter.pangle;

import android.content.Context;

import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class PangleProviderInitializer extends AdProviderInitializer {

    @Override
    public void configure(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ProviderRegistry.addInitializer(false, new PangleProviderRegistration());
        ProviderRegistry.addInitializationListener(new PangleInitializationListener());
    }
}
