/*
 * Runs native ad units through the generic AdsDispatcher, tags diagnostics as NATIVE and wraps
 * each unit in a NativeAdInfo. It also keeps the latest pending show request. showAd stores the
 * listener before delegating. If a unit loads while a listener is still stored, onLoad calls
 * showAd again with it. A display or resetAdShowListener clears the listener.
 */
package com.zenrolio.foundation.advertising.provider.content;

import logging.Log2;
import logging.LogFactory;
import app.scheduler.ActionScheduler;

import com.zenrolio.foundation.advertising.mediation.IAdDiagnostics;

public class NativeAdsDispatcher extends AdsDispatcher<NativeAdUnit, ContentAdUnitFactory<NativeAdUnit>> {

  /**
   * Pending show request. It is non-null only between a showAd call and the next display, load
   * retry or reset.
   */
  private OnAdShowListener adShowListener;

  public NativeAdsDispatcher(ContentAdUnitFactory<NativeAdUnit> factory,
                             ActionScheduler scheduler,
                             IAdDiagnostics adDiagnostics) {

    // By default immediate failure is not allowed, and the log is named after this class.
    this(factory, scheduler, adDiagnostics, false, LogFactory.getLog("NativeAdsDispatcher"));
  }

  public NativeAdsDispatcher(ContentAdUnitFactory<NativeAdUnit> factory,
                             ActionScheduler scheduler,
                             IAdDiagnostics adDiagnostics,
                             boolean immediateFailAllowed,
                             Log2 log) {

    super(factory, scheduler, adDiagnostics, immediateFailAllowed, log);
  }

  @Override
  protected AdInfo createAdInfoFromAdUnit(NativeAdUnit adUnit) {
    return new NativeAdInfo(adUnit);
  }

  @Override
  protected IAdDiagnostics.AdType getAdType() {
    return IAdDiagnostics.AdType.NATIVE;
  }

  @Override
  public void onDisplay(NativeAdUnit adUnit) {
    super.onDisplay(adUnit);
    adShowListener = null;
  }

  @Override
  public void onLoad(NativeAdUnit adUnit) {
    super.onLoad(adUnit);
    // super.onLoad runs first, so the loaded unit is in place when the stored request is retried.
    // The listener is cleared after showAd because showAd stores it again; without that, every
    // later load would show the ad once more.
    if (adShowListener != null) {
      showAd(adShowListener);
      adShowListener = null;
    }
  }

  public void resetAdShowListener() {
    adShowListener = null;
  }

  @Override
  public void showAd(OnAdShowListener listener) {
    adShowListener = listener;
    super.showAd(listener);
  }
}
