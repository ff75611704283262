/*
 * Hands the consent outcome to Unity Ads as privacy metadata once provider initialization
 * finishes.
 */
package com.zenrolio.foundation.advertising.admob.adapter.unity;

import com.zenrolio.foundation.android.ApplicationDelegateBase;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

public final class UnityInitializationListener implements ProviderRegistry.InitializationListener {

    @Override
    public void onInitializationFinished(boolean hasConsent) {
        // Metadata is written only after Unity is initialized; otherwise the consent value is not
        // sent.
        if (UnityAds.isInitialized()) {
            // Built on the application delegate as its context, so no activity is needed.
            MetaData metaData = new MetaData(ApplicationDelegateBase.getInstance());
            // Stored under privacy.consent as a boxed Boolean.
            metaData.set("privacy.consent", Boolean.valueOf(hasConsent));
            // The consent value is not applied until commit is called.
            metaData.commit();
        }
    }

    /**
     * Package-private; only this package creates it.
     */
    UnityInitializationListener() {}
}
