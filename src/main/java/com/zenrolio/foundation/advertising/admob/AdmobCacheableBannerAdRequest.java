/*
 * Wraps a single AdMob banner view as a CacheableBannerAdRequest. create builds the view and its
 * listener adapter, start loads it with the default request, and handleReceivedAd hands that same
 * view to the caller's handler. Listeners are added to the adapter, which already listens to the
 * view.
 */
package com.zenrolio.foundation.advertising.admob;

import android.content.Context;

import com.zenrolio.foundation.advertising.provider.IBannerAdUnitListener;
import com.google.android.gms.ads.AdSize;

import f6.CacheableBannerAdRequest;
import f6.ReceivedAdHandler;

public class AdmobCacheableBannerAdRequest implements CacheableBannerAdRequest {
  private final AdMobAdWrapper adWrapper;
  private final AdmobAdListenerAdapter adListenerAdapter;

  private AdmobCacheableBannerAdRequest(AdMobAdWrapper adWrapper, AdmobAdListenerAdapter adListenerAdapter) {
    this.adWrapper = adWrapper;
    this.adListenerAdapter = adListenerAdapter;
  }

  public static CacheableBannerAdRequest create(Context context, String adUnitId, AdSize adSize) {
    AdMobAdWrapper adWrapper = new AdMobAdWrapper(context, adUnitId, adSize);
    AdmobAdListenerAdapter adListenerAdapter = new AdmobAdListenerAdapter(adWrapper.getView());
    return new AdmobCacheableBannerAdRequest(adWrapper, adListenerAdapter);
  }

  @Override
  public void destroy() {
    adWrapper.destroy();
  }

  @Override
  public void start() {
    // Uses the default builder, so this request carries no mediation keyword and cannot be traced
    // back to an AdmobMediationHelper.
    adWrapper.loadAd();
  }

  @Override
  public void addListener(IBannerAdUnitListener iBannerAdUnitListener) {
    adListenerAdapter.addListener(iBannerAdUnitListener);
  }

  @Override
  public void handleReceivedAd(ReceivedAdHandler handler) {
    // The handler gets the view this request still owns, and destroy will destroy that same view.
    handler.onReceivedAd(adWrapper.getView());
  }
}
