/*
 * Implements AdProvider by handing out the ad pieces of this package: the interstitial holder, a
 * request builder as the banner observer, a native controller, the secondary interstitial config,
 * an in-house banner config and the AdMob configuration class. getBanner and getAdSettings build a
 * new object per call, while the interstitial getters read InterstitialAds' static state.
 */
package app.ads5;

import app.adrequest.AdRequestBuilder;
import app.ads6.AdProvider;
import app.inhouse.BannerConfiguration;
import app.purchase.StoreObserver;
import com.zenrolio.foundation.advertising.settings.IAdConfiguration;
import com.zenrolio.foundation.android.advertising.integration.nativeads.NativeAdController;

public final class AdsComponentsFactory implements AdProvider {
    @Override
    public com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialAds getInterstitial() {
        return InterstitialAds.Companion.obtain();
    }

    @Override
    public StoreObserver getBanner() {
        return new AdRequestBuilder();
    }

    @Override
    public NativeAdController getNativeAd() {
        // Falls back to a new PeriodNativeAdController while NativeAdHolder.Companion.initialize
        // has not yet run.
        NativeAdController secondaryInstance = NativeAdHolder.Companion.getSecondaryInstance();
        return secondaryInstance == null ? new PeriodNativeAdController() : secondaryInstance;
    }

    @Override
    public com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialAdConfig getInterstitialListener() {
        return InterstitialAds.Companion.getSecondaryConfig();
    }

    @Override
    public BannerConfiguration getAdSettings() {
        return new InHouseBannerConfig();
    }

    @Override
    public Class<? extends IAdConfiguration> getConfigurationClass() {
        return PeriodAdMobConfiguration.class;
    }
}
