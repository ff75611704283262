/*
 * Forwards the consent result that ProviderRegistry reports at the end of initialization to the
 * Vungle SDK, where true becomes OPTED_IN and false becomes OPTED_OUT.
 */
package com.zenrolio.foundation.advertising.admob.adapter.vungle;

import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;
import com.vungle.warren.Vungle;

public final class VungleInitializationListener implements ProviderRegistry.InitializationListener {

    @Override
    public void onInitializationFinished(boolean hasConsent) {
        // Consent is only updated on an initialized SDK; before that it is dropped.
        if (Vungle.isInitialized()) {
            // The fixed "1.0.0" string is passed as the consent message version each time.
            Vungle.updateConsentStatus(hasConsent ? Vungle.Consent.OPTED_IN : Vungle.Consent.OPTED_OUT, "1.0.0");
        }
    }

    /**
     * Package-private, so only code in this package can create the listener.
     */
    VungleInitializationListener() {}
}
