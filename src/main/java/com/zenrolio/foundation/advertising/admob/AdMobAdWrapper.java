/*
 * Owns one AdMob AdView, sets its unit id and size once at construction, and passes load, pause,
 * resume and destroy straight through to it. The static builder method lets other classes start
 * from the same request defaults.
 */
package com.zenrolio.foundation.advertising.admob;

import android.content.Context;
import android.os.Bundle;

import com.zenrolio.foundation.advertising.admob.configuration.AdMobBannerAdUnitConfiguration;
import com.zenrolio.foundation.android.advertising.provider.ProviderRegistry;
import com.zenrolio.foundation.android.debug.DebugMenu;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobAdWrapper {
  private final AdView adView;

  public AdMobAdWrapper(Context context, String adUnitId, AdSize adSize) {
    this.adView = new AdView(context);
    // When the debug menu turns on test banners, a fixed id replaces the configured one.
    this.adView.setAdUnitId(DebugMenu.isTestBannerAds() ? "ca-app-pub-3940256099942544/6300978111" : adUnitId);
    this.adView.setAdSize(adSize);
  }

  public static AdRequest.Builder createAdRequestBuilder() {
    AdRequest.Builder builder = new AdRequest.Builder();
    // When no AdMob banner configuration is registered with ProviderRegistry, the request carries
    // the "npa" extra set to "1" for the AdMob adapter, which the Mobile Ads SDK reads as a
    // request for non-personalized ads.
    if (!ProviderRegistry.isRegistered(AdMobBannerAdUnitConfiguration.class)) {
      Bundle bundle = new Bundle();
      bundle.putString("npa", "1");
      builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
    }
    return builder;
  }

  public void destroy() {
    this.adView.destroy();
  }

  public AdView getView() {
    return this.adView;
  }

  public void loadAd() {
    // The no-argument form builds a fresh request from those defaults, so it carries no mediation
    // keyword.
    loadAd(createAdRequestBuilder().build());
  }

  public void pause() {
    this.adView.pause();
  }

  public void resume() {
    this.adView.resume();
  }

  public void loadAd(AdRequest adRequest) {
    this.adView.loadAd(adRequest);
  }
}
