/*
 * Forwards the consent outcome to Pangle once provider initialization finishes.
 */
package com.zenrolio.foundation.advertising.admob.adapter.pangle;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;

public final class PangleInitializationListener implements ProviderRegistry.InitializationListener {

    @Override
    public void onInitializationFinished(boolean hasConsent) {
        // Consent is only pushed once the SDK is up; if it never initialized, the choice is
        // dropped here.
        if (PAGSdk.isInitSuccess()) {
            // Pangle takes consent as an int flag: true becomes 1 and false becomes 0.
            PAGConfig.setGDPRConsent(hasConsent ? 1 : 0);
        }
    }

    /**
     * Package-private, so only this package creates it.
     */
    PangleInitializationListener() {}
}
