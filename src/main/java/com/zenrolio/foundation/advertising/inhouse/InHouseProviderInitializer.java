/*
 * Registers the in-house provider lazily. configure only queues an initializer, and the factory
 * for InHouseAdUnitConfiguration is registered when ProviderRegistry runs it.
 */
package com.zenrolio.foundation.advertising.inhouse;

import android.app.Activity;
import android.content.Context;

import com.zenrolio.foundation.advertising.configuration.InHouseAdUnitConfiguration;
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.ProviderInitializer;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class InHouseProviderInitializer extends AdProviderInitializer {

    @Override
    public void configure(Context context) {
        ProviderRegistry.addInitializer(false, new ProviderInitializer() {
            @Override
            public Object initialize(Activity activity, boolean flag, Continuation<? super Unit> continuation) {
                ProviderRegistry.registerProvider(InHouseAdUnitConfiguration.class, InHouseAdUnitFactory.class);
                return Unit.INSTANCE;
            }
        });
    }
}
