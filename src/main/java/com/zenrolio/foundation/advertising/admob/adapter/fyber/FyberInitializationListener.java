/*
 * Pushes the consent outcome into the Fyber SDK when the provider registry reports that
 * initialization has finished.
 */
package com.zenrolio.foundation.advertising.admob.adapter.fyber;

import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;

public final class FyberInitializationListener implements ProviderRegistry.InitializationListener {
    /**
     * Package-private, so only code in this package creates the listener.
     */
    FyberInitializationListener() {
    }

    @Override // com.zenrolio.foundation.android.advertising.provider.ProviderRegistry.InitializationListener
    public void onInitializationFinished(boolean consentGranted) {
        // Consent is only pushed once the SDK reports it has been initialized; before that the
        // update is dropped, not queued.
        if (InneractiveAdManager.wasInitialized()) {
            // The boolean is passed on as given; nothing is stored here.
            InneractiveAdManager.setGdprConsent(consentGranted);
        }
    }
}
