/*
 * Declares what an advertising integration must hand out: interstitial ads with their config,
 * native ad control, banner settings, a configuration class and a StoreObserver; each
 * implementation decides how these objects are built.
 */
package app.ads6;

import com.zenrolio.foundation.advertising.settings.IAdConfiguration;
import com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialAdConfig;
import com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialAds;
import com.zenrolio.foundation.android.advertising.integration.nativeads.NativeAdController;

import app.purchase.StoreObserver;
import app.inhouse.BannerConfiguration;

public interface AdProvider {
    InterstitialAdConfig getInterstitialListener();

    InterstitialAds getInterstitial();

    BannerConfiguration getAdSettings();

    /**
     * Returns the class itself, not an instance.
     */
    Class<? extends IAdConfiguration> getConfigurationClass();

    NativeAdController getNativeAd();

    StoreObserver getBanner();
}
